/*
 * Carries one asset with its category name plus an optional label and color, as strings.
 */
package com.ixlebex.pgfoundation.feature.assets.project.asset

import com.ixlebex.pgfoundation.AssetUid

data class SelectByUids(
    val uid: AssetUid,
    val assetDescription: String?,
    val clientAssetId: String,
    val categoryName: String,
    val label: String?,
    val color: String?
)
