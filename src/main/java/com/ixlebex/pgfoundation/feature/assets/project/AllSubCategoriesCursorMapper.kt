/*
 * Maps one three-column cursor row to T by passing the decoded values to the supplied mapper.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetCategoryUid

internal class AllSubCategoriesCursorMapper<T : Any>(
  private val mapper: (
    AssetCategoryUid,
    String,
    String?,
  ) -> T,
  private val queries: AssetCategoryQueries,
) : Function1<SqlCursor, T> {
  /**
   * Column 0 is decoded through the uid adapter; a null in column 0 or 1 throws at the !!, while
   * column 2 may be null.
   */
  override operator fun invoke(cursor: SqlCursor): T = mapper(
      queries.AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)
      )
}
