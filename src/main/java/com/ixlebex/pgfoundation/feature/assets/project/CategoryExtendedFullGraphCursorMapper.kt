/*
 * Maps a ten-column extended category row to T, decoding the uid and the optional creation time
 * with the queries' adapters before handing every value to the mapper.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class CategoryExtendedFullGraphCursorMapper<T : Any>(
  private val mapper: (
    AssetCategoryUid,
    AbsoluteDateTime?,
    String?,
    String,
    String?,
    String?,
    Boolean,
    Boolean,
    Boolean,
    String,
  ) -> T,
  private val queries: AssetCategoryQueries,
) : Function1<SqlCursor, T> {
  /**
   * Boolean columns 6 to 8 and the string in column 9 must be non-null or the !! throws. Columns
   * 2, 4 and 5 may be null, and column 1 is decoded only when present.
   */
  override operator fun invoke(cursor: SqlCursor): T = mapper(
      queries.AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { queries.AssetCategoryAdapter.createdAtAdapter.decode(it) as AbsoluteDateTime },
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getString(9)!!
      )
}
