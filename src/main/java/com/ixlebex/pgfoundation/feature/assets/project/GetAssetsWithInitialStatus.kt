/*
 * Carries one asset's identifiers and display fields, with its status held as raw JSON text.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetUid

/**
 * Only description, label, color and category may be null; the ids and status JSON are required.
 */
data class GetAssetsWithInitialStatus(
    val uid: AssetUid,
    val assetDescription: String?,
    val clientAssetId: String,
    val label: String?,
    val color: String?,
    val categoryName: String?,
    val statusJson: String
)
