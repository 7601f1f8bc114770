/*
 * Gives the factory of the fragment's host activity, used when creating view models the activity
 * shares.
 */
package com.ixlebex.android.ggrfi.log

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ActivityViewModelFactoryThird(
    private val fragment: Fragment
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // This throws IllegalStateException if the fragment is detached when called.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
