/*
 * Turns one cursor row of the root query into a caller-chosen T by decoding the uid in column 0
 * and reading columns 1 to 5.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetSystemCategoryUid

internal class AssetSystemCategoryQueriesSelectRoot1<out T : Any>(
  private val mapper: (uid: AssetSystemCategoryUid, name: String, description: String?, parentUid: String?, isSystem: Boolean, parentName: String?) -> T,
  private val `queries`: AssetSystemCategoryQueries
) : (SqlCursor) -> T {
  /**
   * Column 5 is read without !!, so parentName may be null; a null in column 1 or 4 throws.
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
