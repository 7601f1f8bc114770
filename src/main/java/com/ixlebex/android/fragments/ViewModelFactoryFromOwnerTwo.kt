/*
 * Returns the owner's default view model factory when the lazily resolved owner provides one,
 * otherwise the fragment's default factory.
 */
package com.ixlebex.android.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryFromOwnerTwo(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * Every call reads ownerDelegate.value, since no producer can skip it.
     */
    override fun invoke() =
        (ownerDelegate.value).let {
            (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
}
