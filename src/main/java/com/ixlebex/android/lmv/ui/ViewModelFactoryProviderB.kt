/*
 * Chooses the view model factory: the owner's default factory when the owner provides one, else
 * the fragment's own default.
 */
package com.ixlebex.android.lmv.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryProviderB(private val fragment: Fragment,
                                         private val ownerDelegate: Lazy<ViewModelStoreOwner>)
    : () -> Factory {

    override fun invoke(): Factory {
        // Reading ownerDelegate.value here initializes the lazy owner, so the owner producer runs
        // on the first call.
        if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
            return (ownerDelegate.value as HasDefaultViewModelProviderFactory)
                .defaultViewModelProviderFactory
        }
        return fragment.defaultViewModelProviderFactory
    }
}
