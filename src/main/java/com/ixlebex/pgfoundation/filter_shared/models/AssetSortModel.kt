/*
 * Serializable sort choice pairing a direction with a field, defaulting to descending by creation
 * date.
 */
package com.ixlebex.pgfoundation.filter_shared.models

import kotlinx.serialization.Serializable

@Serializable
data class AssetSortModel(
    val order: AssetSortOrder = AssetSortOrder.Descending,
    val type: AssetSortType = AssetSortType.DateCreated
)
