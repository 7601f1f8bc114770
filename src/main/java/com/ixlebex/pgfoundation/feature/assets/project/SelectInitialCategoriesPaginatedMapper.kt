/*
 * Turns one SqlCursor row into a caller-chosen T. invoke reads the nine columns by index and
 * decodes the uid, created-at and global uid through the adapters held by queries. It then passes
 * all nine values, in column order, to mapper.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class SelectInitialCategoriesPaginatedMapper<out T : Any>(
  private val mapper: (
    AssetCategoryUid,
    AbsoluteDateTime?,
    String?,
    String,
    String?,
    String?,
    Boolean,
    Boolean,
    AssetCategoryGlobalUid?
  ) -> T,
  private val queries: AssetCategoryQueries,
) : (SqlCursor) -> T  {
  /**
   * Columns 0, 3, 6 and 7 are unwrapped with !!, so a NULL in any of them throws. A NULL in column
   * 1 or 8 skips its adapter and reaches mapper as null.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    queries.AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)?.let { queries.AssetCategoryAdapter.createdAtAdapter.decode(it) },
    cursor.getString(2),
    cursor.getString(3)!!,
    cursor.getString(4),
    cursor.getString(5),
    cursor.getBoolean(6)!!,
    cursor.getBoolean(7)!!,
    cursor.getString(8)?.let { queries.AssetCategoryAdapter.globalUidAdapter.decode(it) }
  )
}
