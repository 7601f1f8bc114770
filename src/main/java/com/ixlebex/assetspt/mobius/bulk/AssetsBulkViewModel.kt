/*
 * Connects AssetsBulkUpdater and an injected processor to MobiusViewModel, starting from the
 * BulkState object. It also exposes permission checks that defer to AssetsPermissionsManager. The
 * nested Factory keeps both dependencies and builds a new view model on each create call.
 */
package com.ixlebex.assetspt.mobius.bulk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.domain.assets.AssetsPermissionsManager
import com.ixlebex.android.mvi.MobiusViewModel
import javax.inject.Inject

class AssetsBulkViewModel(
    processor: AssetsBulkProcessor,
    private val assetsPermissionsManager: AssetsPermissionsManager
) :
    MobiusViewModel<BulkAction, BulkEffect, BulkState, BulkState, BulkEvent>(
        BulkState,
        updater = AssetsBulkUpdater(),
        processor = processor
    ) {
    /**
     * Asks about creating asset markups rather than assets.
     */
    fun canCreateAssets(): Boolean = assetsPermissionsManager.canCreateAssetMarkups()

    fun canBulkDeleteAssetMarkups(): Boolean =
        assetsPermissionsManager.canBulkDeleteAssetMarkups()

    class Factory @Inject constructor(
        private val processor: AssetsBulkProcessor,
        private val assetsPermissionsManager: AssetsPermissionsManager
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is never read, so the unchecked cast returns this view model whatever
            // class was requested.
            @Suppress("UNCHECKED_CAST")
            return AssetsBulkViewModel(
                processor,
                assetsPermissionsManager
            ) as T
        }
    }
}
