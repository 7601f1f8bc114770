/*
 * Maps an eleven-column category row to T with the same column layout and decoding as
 * CategoriesFullGraphCursorMapper. The uid, the creation time and the global uid pass through the
 * queries' adapters, and the remaining columns are read directly.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class CategoryFullGraphCursorMapper<T : Any>(
  private val mapper: (
    AssetCategoryUid,
    AbsoluteDateTime?,
    String?,
    String,
    String?,
    String?,
    Boolean,
    Boolean,
    AssetCategoryGlobalUid?,
    String,
    String?,
  ) -> T,
  private val queries: AssetCategoryQueries,
) : Function1<SqlCursor, T> {
  /**
   * Columns 1 and 8 are decoded only when non-null, and a null in column 0, 3, 6, 7 or 9 throws at
   * the !!. The casts after decode expect the adapters to return the declared types.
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
      cursor.getString(8)?.let { queries.AssetCategoryAdapter.globalUidAdapter.decode(it) as AssetCategoryGlobalUid },
      cursor.getString(9)!!,
      cursor.getString(10)
      )
}
