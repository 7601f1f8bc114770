/*
 * Click action that asks the filters view model to sort assets by creation date.
 */
package com.ixlebex.assets.filters

import com.ixlebex.pgfoundation.filter_shared.models.AssetSortType
import java.lang.ref.WeakReference

/**
 * The weak reference keeps this action from holding the fragment alive; once it is cleared,
 * invoking the action sends nothing.
 */
class SortByDateCreatedAction(private val fragmentRef: WeakReference<AssetsFiltersFragment>) : () -> Unit {
    override fun invoke() {
        fragmentRef.get()?.also {
            it.getAssetFiltersViewModel().action(
                    com.ixlebex.assets.filters.mobius.Action.SortAssetsBy(
                    AssetSortType.DateCreated))
        }
    }
}
