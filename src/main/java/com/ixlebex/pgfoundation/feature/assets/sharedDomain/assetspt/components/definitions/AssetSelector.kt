/*
 * Declares the contract for an asset picker: a StateFlow carries the query, empty reason, load
 * flag and paged assets, and callers drive it through search and select calls.
 */
package com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetSheetViewModel
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.paging.AssetPaginatedList
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils.EmptyStateReason
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils.SearchState

import kotlinx.coroutines.flow.StateFlow

interface AssetSelector {
    val assetSelectorState: StateFlow<AssetSelectorState>

    fun searchAssets(searchQuery: String)
    fun selectAsset(asset: GGAssetSheetViewModel)

    /**
     * Only assets lacks a default, so a fresh state needs just a list; emptyReason starts as null.
     */
    data class AssetSelectorState(
        override val searchQuery: String = "",
        override val emptyReason: EmptyStateReason? = null,
        val isInitialDataLoaded: Boolean = false,
        val assets: AssetPaginatedList
    ) : SearchState
}
