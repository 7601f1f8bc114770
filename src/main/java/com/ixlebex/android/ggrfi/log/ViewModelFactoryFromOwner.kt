/*
 * Chooses the ViewModelProvider.Factory for a view model stored in a lazily resolved owner.
 */
package com.ixlebex.android.ggrfi.log

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelFactoryFromOwner(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the lazy owner on the first call.
        val owner = ownerLazy.value
        // An owner with its own default factory wins; otherwise the fragment's default factory
        // builds the view model.
        return if(owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
