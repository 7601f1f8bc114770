/*
 * Maps a ten-column row of categories with asset counts to T, decoding the uid and the optional
 * creation time through the queries' adapters.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class CategoriesWithAssetsCountCursorMapper<T : Any>(
  private val mapper: (
    AssetCategoryUid,
    AbsoluteDateTime?,
    String?,
    String,
    String?,
    String,
    Boolean,
    Boolean,
    Long,
    Boolean,
  ) -> T,
  private val queries: AssetCategoryQueries,
) : Function1<SqlCursor, T> {
  /**
   * Columns 0, 3 and 5 through 9 must be non-null or the !! throws. Unlike the full-graph mappers,
   * column 5 is required here, and column 8 is read as a Long count.
   */
  override operator fun invoke(cursor: SqlCursor): T = mapper(
      queries.AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { queries.AssetCategoryAdapter.createdAtAdapter.decode(it) as AbsoluteDateTime },
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getLong(8)!!,
      cursor.getBoolean(9)!!
      )
}
