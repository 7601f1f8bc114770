/*
 * Yields the default view-model factory of the activity hosting the fragment, resolved again on
 * each invoke.
 */
package com.ixlebex.android.sheets

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Throws through requireActivity when the fragment has no activity.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
