/*
 * Turns one three-column SqlCursor row into whatever the supplied three-argument mapper builds,
 * after decoding values through the FormTemplateQueries adapters.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Mapper to map a cursor to [GetAllCreateAbleFormTemplateNamesForUserLimited].
 */
internal class GetAllCreateAbleNamesCursorMapper(
  private val mapper: Function3<Any?, String, DbEnum<*>?, Any?>,
  private val queries: FormTemplateQueries
) : Function1<SqlCursor, Any?> {
  /**
   * Columns 0 and 1 are required, so a null there makes !! throw; a null column 2 passes null
   * without touching the adapter.
   */
  override fun invoke(cursor: SqlCursor) =
    mapper(
      queries.FormTemplateAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)?.let { queries.FormTemplateAdapter.templateTypeAdapter.decode(it) }
    )
}
