/*
 * Returns the host activity's default view model factory, so view models are built as the activity
 * would build them.
 */
package com.ixlebex.android.ggrfi.log

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ActivityViewModelFactoryFirst(
    private val fragment: Fragment
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException unless the fragment is attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
