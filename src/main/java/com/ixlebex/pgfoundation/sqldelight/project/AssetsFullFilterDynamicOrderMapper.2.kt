package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetUid

@PublishedApi
internal class AssetsFullFilterDynamicOrderMapper<out T : Any>(
    private val mapper: (AssetUid, String?, String, String?, String?, String?, Long) -> T,
    private val queries: AssetListsQueries
) : Function1<SqlCursor, T> {
  /**
   * Reads by index, so it must follow the query's column order. A null uid, clientAssetId or
   * createdAt fails the !! check.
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
