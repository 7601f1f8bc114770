/*
 * Returns the host activity's ViewModelStore at call time; requireActivity throws if the fragment
 * is detached.
 */
package com.ixlebex.android.ggrfi.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreFallbackProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
