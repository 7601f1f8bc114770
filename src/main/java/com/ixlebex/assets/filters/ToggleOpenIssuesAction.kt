/*
 * Sends ToggleFilterByOpenIssues to the fragment's filters view model; invoking it after the weak
 * reference is cleared does nothing.
 */
package com.ixlebex.assets.filters

import java.lang.ref.WeakReference

class ToggleOpenIssuesAction(private val fragmentRef: WeakReference<AssetsFiltersFragment>) : () -> Unit {
    override fun invoke() {
        fragmentRef.get()?.also {
            it.getAssetFiltersViewModel().action(com.ixlebex.assets.filters.mobius.Action.ToggleFilterByOpenIssues)
        }
    }
}
