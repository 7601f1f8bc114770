/*
 * Carries one category with creation info, root and active flags, an optional global uid and its
 * parent's name.
 */
package com.ixlebex.pgfoundation.feature.assets.project.assetCategory

import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * parentName is always required, while parents and parentIdsGraph are nullable strings stored as
 * given.
 */
data class CategoriesFullGraph(
    val uid : AssetCategoryUid,
    val createdAt: AbsoluteDateTime?,
    val createdBy: String?,
    val categoryName: String,
    val categoryDescription : String?,
    val parents: String?,
    val isRoot: Boolean,
    val isActive: Boolean,
    val globalUid: AssetCategoryGlobalUid?,
    val parentName: String,
    val parentIdsGraph: String?
)
