/*
 * Carries one asset as plain immutable values, with no behaviour of its own.
 */
package com.ixlebex.pgfoundation.feature.assets.project.asset

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid

/**
 * Only uid and clientAssetId are required; description, status and category may be null.
 */
data class SelectAll(
    val uid: AssetUid,
    val assetDescription: String?,
    val clientAssetId: String,
    val statusId: AssetStatusUid?,
    val categoryId: AssetCategoryUid?,
)
