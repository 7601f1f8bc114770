/*
 * Produces CreationExtras for view model creation, trying an explicit producer first, then the
 * owner's default extras, then empty extras.
 */
package com.ixlebex.android.lmv.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProviderB(private val extrasProducer: (() -> CreationExtras)?,
                                        private val ownerDelegate: Lazy<ViewModelStoreOwner>)
    : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The owner delegate is read only when extrasProducer is null, since the producer's result
        // is non-null and ends the elvis chain.
        return extrasProducer?.invoke()
            ?: if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
                (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
    }
}
