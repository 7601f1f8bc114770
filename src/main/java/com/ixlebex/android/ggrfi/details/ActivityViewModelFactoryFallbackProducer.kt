/*
 * Returns the host activity's default ViewModel factory, looked up on each call, so the fragment
 * must be attached when it runs.
 */
package com.ixlebex.android.ggrfi.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryFallbackProducer(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment
            .requireActivity()
            .defaultViewModelProviderFactory
}
