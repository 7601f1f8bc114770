/*
 * Click action that sends ShowAssetAndSystemSelector to the fragment's view model, skipping the
 * call when the fragment is no longer reachable.
 */
package com.ixlebex.assets.filters

import java.lang.ref.WeakReference

class ShowAssetAndSystemSelectorAction(private val fragmentRef: WeakReference<AssetsFiltersFragment>) : () -> Unit {
    override fun invoke() {
        fragmentRef.get()?.also {
            it.getAssetFiltersViewModel().action(com.ixlebex.assets.filters.mobius.Action.ShowAssetAndSystemSelector)
        }
    }
}
