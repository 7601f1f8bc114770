/*
 * Turns one cursor row into the caller's mapper result: columns 0 and 2 go through the template
 * uid and granted-by type adapters, and columns 1 and 3 are read as string and long.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FormTemplateUid

internal class FormTemplatePermissionQueriesGetAll1(
    private val mapper: (FormTemplateUid, String, Any, Long) -> Any,
    private val queries: FormTemplatePermissionQueries
) : Function1<SqlCursor, Any> {
  /**
   * A NULL in any column throws at its !! before the mapper runs.
   */
  override fun invoke(cursor: SqlCursor): Any = mapper(
    queries.FormTemplatePermissionAdapter.templateUidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)!!,
    queries.FormTemplatePermissionAdapter.grantedByTypeAdapter.decode(cursor.getString(2)!!),
    cursor.getLong(3)!!
  )
}
