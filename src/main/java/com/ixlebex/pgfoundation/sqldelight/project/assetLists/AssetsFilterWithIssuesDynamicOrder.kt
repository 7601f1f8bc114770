/*
 * Carries one asset row keyed by AssetUid, with a required client asset id and an open-issue
 * count.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetLists

import com.ixlebex.pgfoundation.AssetUid

data class AssetsFilterWithIssuesDynamicOrder(
    val uid: AssetUid,
    val assetDescription: String?,
    val clientAssetId: String,
    val categoryName: String?,
    val label: String?,
    val color: String?,
    val openIssuesCount: Long,
)
