/*
 * Holds one asset row: its uid, optional description, client asset id, category, label, optional
 * color and open issue count.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists

import com.ixlebex.pgfoundation.AssetUid

data class AssetsWithUnspecifiedStatusByCategory(
    val uid: AssetUid,
    val assetDescription: String?,
    val clientAssetId: String,
    val categoryName: String,
    val label: String,
    val color: String?,
    val openIssuesCount: Long,
)
