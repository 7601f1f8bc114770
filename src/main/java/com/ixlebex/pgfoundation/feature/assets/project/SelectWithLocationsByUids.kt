/*
 * Carries one asset row with its category name, optional label and color, and location and
 * category data as strings.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetUid

/**
 * locationJson may be null, while clientAssetId, categoryName and categoryJson are always present.
 */
data class SelectWithLocationsByUids(
    val uid: AssetUid,
    val assetDescription: String?,
    val clientAssetId: String,
    val categoryName: String,
    val label: String?,
    val color: String?,
    val locationJson: String?,
    val categoryJson: String
)
