/*
 * Asks the filters view model to sort assets by name, skipping the request when the fragment is
 * gone.
 */
package com.ixlebex.assets.filters

import com.ixlebex.pgfoundation.filter_shared.models.AssetSortType
import java.lang.ref.WeakReference

/**
 * Only a weak reference is kept, so this action never keeps the fragment in memory.
 */
class SortByNameAction(private val fragmentRef: WeakReference<AssetsFiltersFragment>) : () -> Unit {
    override fun invoke() {
        fragmentRef.get()?.also {
            it.getAssetFiltersViewModel().action(com.ixlebex.assets.filters.mobius.Action.SortAssetsBy(AssetSortType.Name))
        }
    }
}
