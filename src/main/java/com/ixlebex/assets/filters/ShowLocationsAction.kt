/*
 * Sends ShowLocations to the fragment's filters view model, or nothing when the fragment is gone.
 */
package com.ixlebex.assets.filters

import java.lang.ref.WeakReference

class ShowLocationsAction(private val fragmentRef: WeakReference<AssetsFiltersFragment>) : () -> Unit {
    override fun invoke() {
        fragmentRef.get()?.also {
            it.getAssetFiltersViewModel().action(com.ixlebex.assets.filters.mobius.Action.ShowLocations)
        }
    }
}
