/*
 * Serializable extra filter data holding auto-selected category ids, auto-selected locations and
 * selected custom attributes.
 */
package com.ixlebex.pgfoundation.filter_shared.models

import com.ixlebex.pgfoundation.AssetCategoryUid
import kotlinx.serialization.Serializable

/**
 * Every list defaults to empty, so input that leaves out any of them still deserializes.
 */
@Serializable
data class AssetsFilterAdditionalData(
    val autoSelectedCategories: List<AssetCategoryUid> = emptyList(),
    val autoSelectedLocations: List<String> = emptyList(),
    val selectedCustomAttributes: List<String> = emptyList()
)
