/*
 * Maps the current cursor row to T by reading six string columns and passing them to the supplied
 * function.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetUid

private class SelectByUidsMapper<out T : Any>(
  private val mapper: (AssetUid, String?, String, String, String?, String?) -> T,
  private val queries: AssetQueries
) : (SqlCursor) -> T {
  /**
   * A null in column 0, 2 or 3 throws because of !!; column 0 is decoded to an AssetUid through
   * the uid adapter.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    queries.AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1),
    cursor.getString(2)!!,
    cursor.getString(3)!!,
    cursor.getString(4),
    cursor.getString(5)
  )
}
