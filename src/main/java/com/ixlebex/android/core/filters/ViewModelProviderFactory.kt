package com.ixlebex.android.core.filters

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelProviderFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory {
    /**
     * Reading value resolves the lazy owner. The fragment is used only when that owner has no
     * default factory.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerDelegate.value as?
        HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
        // If the owner is not a HasDefaultViewModelProviderFactory, then get the default from
        // the Fragment.
        ?: fragment.defaultViewModelProviderFactory
    }
}
