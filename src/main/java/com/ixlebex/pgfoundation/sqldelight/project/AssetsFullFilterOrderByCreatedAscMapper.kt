/*
 * Turns one cursor row into T by reading columns 0 to 6 by position, decoding column 0 into
 * AssetUid through queries.AssetAdapter.uidAdapter, and calling mapper with all seven.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetUid

@PublishedApi
internal class AssetsFullFilterOrderByCreatedAscMapper<out T : Any>(
    private val mapper: (AssetUid, String?, String, String?, String?, String?, Long) -> T,
    private val queries: AssetListsQueries
) : Function1<SqlCursor, T> {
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
