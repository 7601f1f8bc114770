/*
 * Represents the asset lookup as loading, loaded with its list model, or failed to fetch.
 */
package com.ixlebex.assetspt.mobius.tracking

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel

sealed class TrackingState {
    object Loading : TrackingState()
    data class AssetDetails(val asset: GGAssetListModel) : TrackingState()
    object ErrorFetchingAsset : TrackingState()
}
