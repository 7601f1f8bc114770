/*
 * Turns one cursor row of the children-of-a-parent query into a caller-chosen T by decoding column
 * 0 as a uid and reading columns 1 to 5.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetSystemCategoryUid

internal class AssetSystemCategoryQueriesSelectCategoriesForParentPaginated1<out T : Any>(
  private val mapper: (uid: AssetSystemCategoryUid, name: String, description: String?, parentUid: String?, isSystem: Boolean, parentName: String) -> T,
  private val `queries`: AssetSystemCategoryQueries
) : (SqlCursor) -> T {
  /**
   * Columns 1, 4 and 5 use !!, so a null name, flag or parentName throws; description and
   * parentUid may be null.
   */
  public override fun invoke(cursor: SqlCursor): T = mapper(
    queries.AssetSystemCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)!!,
    cursor.getString(2),
    cursor.getString(3),
    cursor.getBoolean(4)!!,
    cursor.getString(5)!!
  )
}
