/*
 * Picks the ViewModelProvider.Factory for a view model. It uses the owner's default factory when
 * the owner offers one and falls back to the fragment's default factory otherwise.
 */
package com.ixlebex.android.acc.submittals.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return with(ownerDelegate.value) {
            // An owner without HasDefaultViewModelProviderFactory yields null here, which sends
            // the elvis to the fragment.
            if (this is HasDefaultViewModelProviderFactory) defaultViewModelProviderFactory else null
        } ?: fragment.defaultViewModelProviderFactory
    }
}
