/*
 * Maps one cursor row of the category-with-assets-count query to a caller-chosen T. It reads ten
 * columns by position, decodes the uid and createdAt through the AssetCategory adapters, and
 * passes all ten values to the supplied mapper.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class CategoryWithAssetsCountCursorMapper<T>(
  private val mapper: (
    AssetCategoryUid,
    AbsoluteDateTime?,
    String?,
    String,
    String?,
    String?,
    Boolean,
    Boolean,
    Long,
    Boolean,
  ) -> T,
  private val queries: AssetCompositeQueries,
) : (SqlCursor) -> T {
  /**
   * Null is allowed only in columns 1, 2, 4 and 5; a null in any other column throws
   * NullPointerException at the !! check.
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
    cursor.getLong(8)!!,
    cursor.getBoolean(9)!!
  )
}
