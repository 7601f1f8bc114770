/*
 * Carries one asset row keyed by AssetUid; unlike the assetFTSLists type of the same name, it has
 * no creation time and allows a null category and label.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetLists

import com.ixlebex.pgfoundation.AssetUid

data class AssetsFullFilterDynamicOrder(
    val uid: AssetUid,
    val assetDescription: String?,
    val clientAssetId: String,
    val categoryName: String?,
    val label: String?,
    val color: String?,
    val openIssuesCount: Long,
)
