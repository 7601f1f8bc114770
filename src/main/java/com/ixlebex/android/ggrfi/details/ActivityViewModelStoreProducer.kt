/*
 * Hands out the ViewModelStore owned by the fragment's host activity, resolved on each invocation.
 */
package com.ixlebex.android.ggrfi.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
