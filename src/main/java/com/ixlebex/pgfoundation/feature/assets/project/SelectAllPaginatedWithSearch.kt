/*
 * Immutable asset value in which categoryName is required, while description, label and color may
 * be null.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetUid

data class SelectAllPaginatedWithSearch(
    val uid: AssetUid,
    val assetDescription: String?,
    val clientAssetId: String,
    val categoryName: String,
    val label: String?,
    val color: String?
)
