/*
 * Maps one cursor row of the asset-markup query to T. Columns 0 and 1 are decoded as placement and
 * sheet uids through their adapters, column 2 must be non-null, and column 3 may be null.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SheetUid

internal class GetAssetMarkupCursorMapper<T>(
  private val mapper: (
    PlacementUid,
    SheetUid,
    String,
    String?,
  ) -> T,
  private val queries: AssetCompositeQueries,
) : (SqlCursor) -> T {
  override fun invoke(cursor: SqlCursor): T = mapper(
    queries.PlacementAdapter.uidAdapter.decode(cursor.getString(0)!!),
    queries.SheetAdapter.uidAdapter.decode(cursor.getString(1)!!),
    cursor.getString(2)!!,
    cursor.getString(3)
  )
}
