/*
 * Carries one asset category record together with a count of its assets and a flag for whether it
 * has children.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only createdAt, createdBy, categoryDescription and parentId may be null.
 */
data class CategoryWithAssetsCount (
    val uid: AssetCategoryUid,
    val createdAt: AbsoluteDateTime?,
    val createdBy: String?,
    val categoryName: String,
    val categoryDescription: String?,
    val parentId: String?,
    val isRoot: Boolean,
    val isActive: Boolean,
    val assetsCount: Long,
    val hasChildren: Boolean
)
