/*
 * Turns one cursor row from the category-name search into a caller-chosen type T by reading six
 * columns in order and handing them to the mapper.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetSystemCategoryUid

internal class AssetSystemCategoryQueriesSearchByCategoryNamePaginated1<out T : Any>(
  private val mapper: (uid: AssetSystemCategoryUid, parentName: String, description: String?, parentUid: String?, isSystem: Boolean, parentName_: String) -> T,
  private val `queries`: AssetSystemCategoryQueries
) : (SqlCursor) -> T {
  /**
   * Column 0 is decoded into a uid by the adapter; columns 1, 4 and 5 use !! and throw on null,
   * while columns 2 and 3 may be null.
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
