/*
 * Chooses the ViewModelProvider.Factory for a lookup: the lazily resolved owner's default factory
 * when it offers one, otherwise the fragment's default factory.
 */
package com.ixlebex.android.fieldreports.home.formList

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FormListFragmentViewModelsDefault4(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    // Prefers the owner's default factory over the fragment's.
    override fun invoke(): ViewModelProvider.Factory {
        return ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                // Null here makes the elvis fall through to the fragment, so an owner lacking
                // HasDefaultViewModelProviderFactory still yields a factory.
                null
            }
        } ?: fragment.defaultViewModelProviderFactory
    }
}
