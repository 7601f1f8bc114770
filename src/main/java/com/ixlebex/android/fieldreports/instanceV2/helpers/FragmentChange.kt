/*
 * Commands for the host screen: show a fragment, record the current one, clear a back stack tag,
 * or change toolbar visibility.
 */
package com.ixlebex.android.fieldreports.instanceV2.helpers

import androidx.fragment.app.Fragment

sealed class FragmentChange {
    data class FragmentToChange(val fragment: Fragment, val backStackTag: String? = null) :
        FragmentChange()

    data class CurrentFragment(val fragment: Fragment) :
        FragmentChange()

    data class BackstackTagToClear(val backStackTag: String) :
        FragmentChange()

    data class UpdateToolbarVisibility(val isVisible: Boolean) :
        FragmentChange()
}
