/*
 * Picks the ViewModel factory for the form list by resolving the shared lazy owner and using that
 * owner's default factory when it has one.
 */
package com.ixlebex.android.fieldreports.home.formList

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the default [ViewModelProvider.Factory] of the lazily resolved [ViewModelStoreOwner],
 * falling back to the fragment's default factory.
 */
class FormListFragmentViewModelFactoryProducer(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        ownerDelegate.value.let { owner ->
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                // An owner without a default factory falls back to the fragment's own, so a
                // factory is always returned.
                thisViewModels.defaultViewModelProviderFactory
            }
        }
    }
}
