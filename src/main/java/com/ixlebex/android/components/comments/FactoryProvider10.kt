/*
 * Picks a view-model factory: the owner's default factory when the owner offers one, otherwise the
 * fragment's own default factory.
 */
package com.ixlebex.android.components.comments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class FactoryProvider10(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy here produces the owner on the first call and reuses it afterwards.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // The null feeds the elvis below, so owners without a default factory fall back to the
            // fragment.
            null
        } ?: fragment.defaultViewModelProviderFactory
    }
}
