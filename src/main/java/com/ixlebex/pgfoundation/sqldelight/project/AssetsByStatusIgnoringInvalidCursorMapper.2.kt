package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetUid

internal class AssetsByStatusIgnoringInvalidCursorMapper<RowType : Any>(
  private val mapper: (
    AssetUid,
    String?,
    String,
    String?,
    String?,
    String?,
    Long,
  ) -> RowType,
  private val queries: AssetWithSystemsListsQueries,
) : (SqlCursor) -> RowType {
  /**
   * Columns 0, 2 and 6 are asserted with !!, so a NULL there throws NullPointerException. Column 0
   * is decoded into AssetUid.
   */
  override fun invoke(cursor: SqlCursor): RowType = mapper(
    queries.AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1),
    cursor.getString(2)!!,
    cursor.getString(3),
    cursor.getString(4),
    cursor.getString(5),
    cursor.getLong(6)!!,
  )
}
