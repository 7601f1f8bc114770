/*
 * Returns the host activity's default view model factory, read anew on each call while the
 * fragment is attached.
 */
package com.ixlebex.android.issues.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

private class ActivityFactoryProvider(
    private val fragment: Fragment
) : () -> Factory {
    override fun invoke(): Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
