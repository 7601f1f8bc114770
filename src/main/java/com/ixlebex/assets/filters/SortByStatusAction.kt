/*
 * Click action that asks the filters view model to sort assets by status.
 */
package com.ixlebex.assets.filters

import com.ixlebex.pgfoundation.filter_shared.models.AssetSortType
import java.lang.ref.WeakReference

/**
 * The fragment is held weakly, so a cleared reference makes invoke do nothing instead of sending
 * the sort action.
 */
class SortByStatusAction(private val fragmentRef: WeakReference<AssetsFiltersFragment>) : () -> Unit {
    override fun invoke() {
        fragmentRef.get()?.also {
            it.getAssetFiltersViewModel().action(
                    com.ixlebex.assets.filters.mobius.Action.SortAssetsBy(
                    AssetSortType.Status
                ))
        }
    }
}
