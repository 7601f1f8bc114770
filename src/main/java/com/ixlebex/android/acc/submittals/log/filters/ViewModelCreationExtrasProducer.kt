/*
 * Supplies CreationExtras for view model creation and prefers the caller's producer. When there is
 * none, it returns the lazily resolved owner's default extras, or empty extras if the owner has no
 * default factory.
 */
package com.ixlebex.android.acc.submittals.log.filters

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Fall back to the owner's default extras when no producer is given
        return extrasProducer?.invoke() ?: run {
            // The lazy owner is resolved only on this path, so a non-null producer never forces
            // the owner to be created.
            val owner = ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
