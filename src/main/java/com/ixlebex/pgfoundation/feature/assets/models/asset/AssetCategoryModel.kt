/*
 * Describes an asset category; only uid, name, isRoot and isActive must be given, and the rest
 * default to null.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset

import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * parentId is a plain String, while uid and globalUid use typed ids.
 */
data class AssetCategoryModel(
    val uid: AssetCategoryUid,
    val createdAt: AbsoluteDateTime? = null,
    val createdBy: String? = null,
    val assetCategoryName: String,
    val assetCategoryDescription: String? = null,
    val parentId: String? = null,
    val isRoot: Boolean,
    val isActive: Boolean,
    val globalUid: AssetCategoryGlobalUid? = null
)
