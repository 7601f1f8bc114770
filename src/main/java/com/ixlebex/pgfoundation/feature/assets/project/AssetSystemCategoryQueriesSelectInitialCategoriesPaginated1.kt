/*
 * Turns one cursor row of the initial-categories query into a caller-chosen T from five columns;
 * this reader has no parentName column.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetSystemCategoryUid

internal class AssetSystemCategoryQueriesSelectInitialCategoriesPaginated1<out T : Any>(
  private val mapper: (uid: AssetSystemCategoryUid, name: String, description: String?, parentUid: String?, isSystem: Boolean) -> T,
  private val `queries`: AssetSystemCategoryQueries
) : (SqlCursor) -> T {
  /**
   * Column 0 is decoded into a uid; columns 1 and 4 throw on null, and description and parentUid
   * may be null.
   */
  public override fun invoke(cursor: SqlCursor): T = mapper(
    queries.AssetSystemCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)!!,
    cursor.getString(2),
    cursor.getString(3),
    cursor.getBoolean(4)!!
  )
}
