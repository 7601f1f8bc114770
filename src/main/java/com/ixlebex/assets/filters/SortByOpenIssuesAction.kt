/*
 * Click action that asks the filters view model to sort assets by their open issues.
 */
package com.ixlebex.assets.filters

import com.ixlebex.pgfoundation.filter_shared.models.AssetSortType
import java.lang.ref.WeakReference

/**
 * Holds the fragment weakly; after the reference is cleared, invoke returns without sending the
 * sort action.
 */
class SortByOpenIssuesAction(private val fragmentRef: WeakReference<AssetsFiltersFragment>) : () -> Unit {
    override fun invoke() {
        fragmentRef.get()?.also {
            it.getAssetFiltersViewModel().action(
                    com.ixlebex.assets.filters.mobius.Action.SortAssetsBy(
                    AssetSortType.OpenIssues
                ))
        }
    }
}
