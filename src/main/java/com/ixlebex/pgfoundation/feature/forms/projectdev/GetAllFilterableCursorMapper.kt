/*
 * Decodes a five-column SqlCursor row through the FormTemplateQueries adapters and hands the
 * values to a supplied five-argument mapper. The columns are uid, name, creator, creation time and
 * an optional template type.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Mapper to map a cursor to [GetAllCreateableFormTemplateAsFilterable].
 */
internal class GetAllFilterableCursorMapper(
  private val mapper: Function5<Any?, String, Any?, Any?, DbEnum<*>?, Any?>,
  private val queries: FormTemplateQueries
) : Function1<SqlCursor, Any?> {
  /**
   * run makes FormTemplateAdapter the receiver, so its adapters can be named without
   * qualification.
   */
  override fun invoke(cursor: SqlCursor) =
    queries.FormTemplateAdapter.run {
      // Columns 0 to 3 are required, so a null in any of them makes !! throw, while column 4 may
      // be null.
      mapper(
        uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1)!!,
        createdByAdapter.decode(cursor.getString(2)!!),
        createdAtAdapter.decode(cursor.getString(3)!!),
        cursor.getString(4)?.let { templateTypeAdapter.decode(it) }
      )
    }
}
