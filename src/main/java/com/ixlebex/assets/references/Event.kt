/*
 * Events report the selection count, a loading-more flag, or the final list of selected asset
 * UIDs.
 */
package com.ixlebex.assets.references

import com.ixlebex.pgfoundation.AssetUid

sealed class Event {
    data class OnAssetSelectionChanged(val selectedNumber: Int) : Event()
    data class LoadingMoreChanged(val loadingMore: Boolean) : Event()
    data class ReturnSelectedAssets(val selectedAssets: List<AssetUid>) : Event()
}
