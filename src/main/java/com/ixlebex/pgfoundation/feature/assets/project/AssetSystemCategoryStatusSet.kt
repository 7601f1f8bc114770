/*
 * Links a category to a status step set through plain string ids, with a nullable active flag.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.AssetSystemCategoryStatusSetUid

data class AssetSystemCategoryStatusSet(

    val uid: AssetSystemCategoryStatusSetUid,

    val isActive: Boolean?,

    val categoryId: String,

    val statusStepSetId: String,

    val categoryType: String
) {
    /**
     * Only the uid column needs an adapter.
     */
    class Adapter(
  public val uidAdapter: ColumnAdapter<AssetSystemCategoryStatusSetUid, String>,
)
}
