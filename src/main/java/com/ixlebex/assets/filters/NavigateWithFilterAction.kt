/*
 * Deferred action that asks the fragment to navigate to a given destination, carrying a custom
 * attribute filter, but only if the fragment is still reachable.
 */
package com.ixlebex.assets.filters

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeFilter
import java.lang.ref.WeakReference

internal class NavigateWithFilterAction(
        private val fragmentRef: WeakReference<AssetsFiltersFragment>,
        private val navigation: AssetsFiltersFragment.FilterNavigations,
        private val filter: GGAssetCustomAttributeFilter
) : () -> Unit {
    override fun invoke() {
        fragmentRef.get()?.also {
            // The ordinal is the enum constant's position in declaration order, so reordering
            // FilterNavigations changes the number sent here.
            it.dispatchNavigationTo(navigation.ordinal, filter)
        }
    }
}
