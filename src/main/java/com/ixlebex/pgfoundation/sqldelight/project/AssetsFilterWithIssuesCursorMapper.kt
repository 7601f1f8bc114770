/*
 * Turns the cursor's current row into RowType by reading nine columns by index and passing them to
 * the supplied mapper. Column 7 is decoded through the asset created-at adapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor

internal class AssetsFilterWithIssuesCursorMapper<RowType : Any>(
  private val mapper: (
    String,
    String?,
    String,
    String?,
    String?,
    String?,
    Long,
    Any,
    String,
  ) -> RowType,
  private val queries: AssetWithSystemsListsQueries,
) : (SqlCursor) -> RowType {
  /**
   * Columns 0, 2, 6, 7 and 8 are asserted non-null, so a null there throws before the mapper runs.
   */
  override fun invoke(cursor: SqlCursor): RowType = mapper(
    cursor.getString(0)!!,
    cursor.getString(1),
    cursor.getString(2)!!,
    cursor.getString(3),
    cursor.getString(4),
    cursor.getString(5),
    cursor.getLong(6)!!,
    queries.AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
    cursor.getString(8)!!,
  )
}
