/*
 * Holds one asset row as immutable values, with only clientAssetId, uid and openIssuesCount never
 * null.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetLists

import com.ixlebex.pgfoundation.AssetUid

/**
 * The open issue count is a Long, so callers must convert it before using it as an Int.
 */
data class AssetsNoFilterOrderByCreatedDesc(
    val uid: AssetUid,
    val assetDescription: String?,
    val clientAssetId: String,
    val categoryName: String?,
    val label: String?,
    val color: String?,
    val openIssuesCount: Long
)
