/*
 * Holds one asset row as immutable values, with only clientAssetId, uid and openIssuesCount never
 * null.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetLists

import com.ixlebex.pgfoundation.AssetUid

/**
 * The nullable text fields may be absent, so callers must handle null before displaying them.
 */
data class AssetsNoFilterOrderByNameAsc(
    val uid: AssetUid,
    val assetDescription: String?,
    val clientAssetId: String,
    val categoryName: String?,
    val label: String?,
    val color: String?,
    val openIssuesCount: Long
)
