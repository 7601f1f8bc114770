/*
 * Navigates to the status picker by the enum's ordinal, with no filter passed, when the fragment
 * is still reachable.
 */
package com.ixlebex.assets.filters

import java.lang.ref.WeakReference

class StatusPickerNavigationAction(private val fragmentRef: WeakReference<AssetsFiltersFragment>) : () -> Unit {
    override fun invoke() {
        fragmentRef.get()?.also {
            it.dispatchNavigationTo(AssetsFiltersFragment.FilterNavigations.STATUS_PICKER.ordinal)
        }
    }
}
