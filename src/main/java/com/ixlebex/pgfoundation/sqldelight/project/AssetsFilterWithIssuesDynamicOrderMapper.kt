/*
 * Converts one cursor row into T: columns 0 to 6 are read by position, column 0 is decoded to
 * AssetUid by the queries' uid adapter, and all seven go to mapper.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetUid

@PublishedApi
internal class AssetsFilterWithIssuesDynamicOrderMapper<out T : Any>(
    private val mapper: (AssetUid, String?, String, String?, String?, String?, Long) -> T,
    private val queries: AssetListsQueries
) : Function1<SqlCursor, T> {
  /**
   * A NULL in column 0, 2 or 6 throws at its !!, while NULL in 1, 3, 4 or 5 arrives as null.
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
