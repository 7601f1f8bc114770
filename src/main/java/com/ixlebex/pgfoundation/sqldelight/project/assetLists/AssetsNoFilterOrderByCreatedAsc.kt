/*
 * Holds one asset row as immutable values, with only clientAssetId, uid and openIssuesCount never
 * null.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetLists

import com.ixlebex.pgfoundation.AssetUid

/**
 * Equality, hashing and copy come from the data class and cover all seven fields.
 */
data class AssetsNoFilterOrderByCreatedAsc(
    val uid: AssetUid,
    val assetDescription: String?,
    val clientAssetId: String,
    val categoryName: String?,
    val label: String?,
    val color: String?,
    val openIssuesCount: Long
)
