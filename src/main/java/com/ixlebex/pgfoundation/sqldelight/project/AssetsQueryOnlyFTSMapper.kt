/*
 * Maps one cursor row to T by reading seven columns by position and decoding column 0 into an
 * AssetUid through the Asset adapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.AssetUid

internal class AssetsQueryOnlyFTSMapper<T : Any>(
  private val mapper: (
    uid: AssetUid,
    documentId: String?,
    clientAssetId: String,
    categoryUid: String?,
    statusUid: String?,
    locationUid: String?,
    offset: Long
  ) -> T,
  private val queries: AssetFTSListsQueries,
) : (SqlCursor) -> T {
  override fun invoke(cursor: SqlCursor): T {
    // Columns 1, 3, 4 and 5 may be null; a null in column 0, 2 or 6 throws at the !! assertion.
    return mapper(
      queries.AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!
    )
  }
}
