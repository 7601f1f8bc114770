/*
 * Sends ShowCategories to the fragment's filters view model, or nothing when the weak reference is
 * already cleared.
 */
package com.ixlebex.assets.filters

import java.lang.ref.WeakReference

class ShowCategoriesAction(private val fragmentRef: WeakReference<AssetsFiltersFragment>) : () -> Unit {
    override fun invoke() {
        fragmentRef.get()?.also {
            it.getAssetFiltersViewModel().action(com.ixlebex.assets.filters.mobius.Action.ShowCategories)
        }
    }
}
