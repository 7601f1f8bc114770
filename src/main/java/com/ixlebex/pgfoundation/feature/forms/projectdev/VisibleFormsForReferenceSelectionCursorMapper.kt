/*
 * Reads one reference-selection row of 11 columns and passes the values by position to a
 * Function11 mapper. Every column except the last is decoded through FormInstanceAdapter. Column
 * 10, the template status, uses FormTemplateAdapter.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor


internal class VisibleFormsForReferenceSelectionCursorMapper(
  private val mapper: Function11<
      Any?,
      Any?,
      Any?,
      Any?,
      Any?,
      Any?,
      Any?,
      Any?,
      Any?,
      Any?,
      Any?,
      Any
      >,
  private val queries: FormInstanceQueries,
) : Function1<SqlCursor, Any> {
  /**
   * Columns 0, 1, 5, 7, 8, 9 and 10 use !!, so a NULL there throws. Column 9 passes through as a
   * raw non-null string.
   */
  public override fun invoke(cursor: SqlCursor): Any = mapper(
    queries.FormInstanceAdapter.uidAdapter.decode(cursor.getString(0)!!),
    queries.FormInstanceAdapter.createdByAdapter.decode(cursor.getString(1)!!),
    cursor.getString(2),
    cursor.getString(3)?.let {
      queries.FormInstanceAdapter.formDateAdapter.decode(it)
    },
    cursor.getLong(4),
    queries.FormInstanceAdapter.formTemplateUidAdapter.decode(cursor.getString(5)!!),
    cursor.getString(6),
    queries.FormInstanceAdapter.statusAdapter.decode(cursor.getString(7)!!),
    queries.FormInstanceAdapter.updatedAtAdapter.decode(cursor.getString(8)!!),
    cursor.getString(9)!!,
    queries.FormTemplateAdapter.statusAdapter.decode(cursor.getString(10)!!)
  )
}
