/*
 * Returns the host activity's ViewModelStore, so view models obtained through it live at activity
 * scope.
 */
package com.ixlebex.android.issues.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
