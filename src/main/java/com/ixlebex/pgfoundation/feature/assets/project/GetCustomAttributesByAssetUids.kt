package com.ixlebex.pgfoundation.feature.assets.project

/**
 * Data class that holds the custom attributes of an asset.
 */
data class GetCustomAttributesByAssetUids(
    val customAttributes: String?
)
