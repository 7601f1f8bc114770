/*
 * Turns one SqlCursor row into a caller-chosen T by reading eight columns by position and passing
 * them to the mapper lambda, with the timestamp decoded through the Asset adapter on the shared
 * queries.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class AssetsFullFilterDynamicOrderMapper<T : Any>(
  private val mapper: (
    uid: String,
    documentId: String?,
    clientAssetId: String,
    categoryName: String,
    label: String,
    description: String?,
    locationId: Long,
    createdAt: AbsoluteDateTime
  ) -> T,
  private val queries: AssetFTSListsQueries,
) : (SqlCursor) -> T {
  override fun invoke(cursor: SqlCursor): T {
    // Columns 1 and 5 pass through as nullable values; a null in any column asserted with !!
    // throws NullPointerException.
    return mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getLong(6)!!,
      queries.AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!)
    )
  }
}
