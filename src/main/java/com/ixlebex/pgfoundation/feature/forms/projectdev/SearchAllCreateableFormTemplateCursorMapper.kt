/*
 * Maps one cursor row of the createable-template search to a result. It decodes the uid, creator
 * and creation time through the FormTemplateAdapter column adapters, then passes them, with the
 * raw name and the optional type, to a typed five-argument mapper.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

internal class SearchAllCreateableFormTemplateCursorMapper(
  private val mapper: Function5<FormTemplateUid, String, OxygenUid, AbsoluteDateTime, DbEnum<FormTemplateType>?, Any>,
  private val queries: FormTemplateQueries
) : Function1<SqlCursor, Any> {
  /**
   * Columns 0 to 3 must be non-null, or !! throws. A null type column gives null and is never
   * passed to templateTypeAdapter.
   */
  override fun invoke(cursor: SqlCursor): Any = mapper(
    queries.FormTemplateAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)!!,
    queries.FormTemplateAdapter.createdByAdapter.decode(cursor.getString(2)!!),
    queries.FormTemplateAdapter.createdAtAdapter.decode(cursor.getString(3)!!),
    cursor.getString(4)?.let { queries.FormTemplateAdapter.templateTypeAdapter.decode(it) }
  )
}
