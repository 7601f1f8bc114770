/*
 * Hands out the host activity's default view model factory through a function object.
 */
package com.ixlebex.android.sheets

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityFactoryProviderFirst(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Resolved at call time, so the fragment must be attached then.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
