/*
 * Holds one asset row as immutable values, with only clientAssetId, uid and openIssuesCount never
 * null.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetLists

import com.ixlebex.pgfoundation.AssetUid

/**
 * Being a data class, two rows with equal fields compare equal and hash alike.
 */
data class AssetsNoFilterDynamicOrder(
    val uid: AssetUid,
    val assetDescription: String?,
    val clientAssetId: String,
    val categoryName: String?,
    val label: String?,
    val color: String?,
    val openIssuesCount: Long
)
