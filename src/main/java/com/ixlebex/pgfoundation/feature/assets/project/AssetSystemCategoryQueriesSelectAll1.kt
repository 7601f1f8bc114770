/*
 * Turns one cursor row of the select-all query into a caller-chosen T by decoding the uid and
 * reading the five remaining columns in order.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetSystemCategoryUid

internal class AssetSystemCategoryQueriesSelectAll1<out T : Any>(
  private val mapper: (uid: AssetSystemCategoryUid, name: String, description: String?, parentUid: String?, isSystem: Boolean, parentName: String?) -> T,
  private val `queries`: AssetSystemCategoryQueries
) : (SqlCursor) -> T {
  /**
   * Column 5 is read without !!, so parentName may be null, for example for a row whose parentUid
   * is also null; column 1 must not be null.
   */
  public override fun invoke(cursor: SqlCursor): T = mapper(
    queries.AssetSystemCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)!!,
    cursor.getString(2),
    cursor.getString(3),
    cursor.getBoolean(4)!!,
    cursor.getString(5)
  )
}
