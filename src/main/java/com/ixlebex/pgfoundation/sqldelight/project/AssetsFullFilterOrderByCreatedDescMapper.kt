/*
 * Maps a cursor row to T: columns 0 to 6 are fetched by index, column 0 goes through the queries'
 * uid adapter to become AssetUid, and the seven values reach mapper in order.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetUid

@PublishedApi
internal class AssetsFullFilterOrderByCreatedDescMapper<out T : Any>(
    private val mapper: (AssetUid, String?, String, String?, String?, String?, Long) -> T,
    private val queries: AssetListsQueries
) : Function1<SqlCursor, T> {
  /**
   * Columns 0, 2 and 6 are asserted non-null with !!, so a NULL there throws.
   */
  override operator fun invoke(cursor: SqlCursor): T = mapper(
      queries.AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!
  )
}
