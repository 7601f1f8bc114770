/*
 * Carries one asset row keyed by AssetUid, where description, category, label and color may each
 * be null.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetLists

import com.ixlebex.pgfoundation.AssetUid

data class AssetsByStatusIgnoringInvalid(
    val uid: AssetUid,
    val assetDescription: String?,
    val clientAssetId: String,
    val categoryName: String?,
    val label: String?,
    val color: String?,
    val openIssuesCount: Long,
)
