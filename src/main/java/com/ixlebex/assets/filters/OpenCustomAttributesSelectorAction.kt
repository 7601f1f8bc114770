/*
 * Click action that sends OpenCustomAttributesSelector to the fragment's filters view model; it
 * does nothing once the weak reference has been cleared.
 */
package com.ixlebex.assets.filters

import java.lang.ref.WeakReference

class OpenCustomAttributesSelectorAction(private val fragmentRef: WeakReference<AssetsFiltersFragment>) : () -> Unit {
    override fun invoke() {
        fragmentRef.get()?.also {
            it.getAssetFiltersViewModel().action(com.ixlebex.assets.filters.mobius.Action.OpenCustomAttributesSelector)
        }
    }
}
