/*
 * Supplies CreationExtras for a ViewModel lookup. A non-null result from the explicit producer
 * wins; otherwise it falls back to the owner's default extras, or CreationExtras.Empty when the
 * owner offers none.
 */
package com.ixlebex.android.sheets

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ACSSheetsFragmentViewModelCreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.let {
            val factoryPromise = it.invoke()
            if (factoryPromise != null) {
                return factoryPromise
            }
        }
        // The owner is resolved only when there is no producer or the producer returns null.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
