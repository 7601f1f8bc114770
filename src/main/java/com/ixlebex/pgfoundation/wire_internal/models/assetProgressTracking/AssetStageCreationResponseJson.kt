/*
 * Serializable wrapper that holds a results list of asset stage objects.
 */
package com.ixlebex.pgfoundation.wire_internal.models.assetProgressTracking

import kotlinx.serialization.Serializable

@Serializable
data class AssetStageCreationResponseJson(
    val results: List<AssetStageJson>
)
