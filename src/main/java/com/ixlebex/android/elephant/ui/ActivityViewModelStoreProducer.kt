/*
 * Returns the host activity's view-model store, scoping view models to the activity, not the
 * fragment.
 */
package com.ixlebex.android.elephant.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val thisActivityViewModels: Fragment) :
    () -> ViewModelStore {
    override fun invoke() = thisActivityViewModels.requireActivity().viewModelStore
}
