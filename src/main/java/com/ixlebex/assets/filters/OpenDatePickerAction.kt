/*
 * Deferred action that opens the date picker for one custom attribute filter through the
 * fragment's navigation dispatch.
 */
package com.ixlebex.assets.filters

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeFilter
import java.lang.ref.WeakReference

class OpenDatePickerAction(
        private val fragmentRef: WeakReference<AssetsFiltersFragment>,
        private val filter: GGAssetCustomAttributeFilter
) : () -> Unit {
    override fun invoke() {
        // When the weak reference has been cleared, nothing is dispatched and the call returns
        // quietly.
        fragmentRef.get()?.also {
            // Passes the DATE_PICKER ordinal, which shifts if the enum's constants are reordered.
            it.dispatchNavigationTo(AssetsFiltersFragment.FilterNavigations.DATE_PICKER.ordinal, filter)
        }
    }
}
