/*
 * Gives the host activity's ViewModelStore, scoping view models to the activity.
 */
package com.ixlebex.android.sheets

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityStoreProviderFirst(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Requires an attached fragment when invoked.
        return fragment.requireActivity().viewModelStore
    }
}
