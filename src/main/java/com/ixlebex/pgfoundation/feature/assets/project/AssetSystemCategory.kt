/*
 * Models a category row that either names its parent by a plain string id or is flagged as root,
 * with SQLDelight adapters for its typed columns.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class AssetSystemCategory(

    val uid: AssetSystemCategoryUid,

    val createdAt: AbsoluteDateTime?,

    val createdBy: String?,

    val name: String,

    val description: String?,

    val parentId: String?,

    val isRoot: Boolean,

    val isActive: Boolean
) {
    /**
     * Only uid and createdAt need adapters, so parentId stays a raw String.
     */
    class Adapter(
  public val uidAdapter: ColumnAdapter<AssetSystemCategoryUid, String>,
  public val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
)
}
