/*
 * Supplies CreationExtras for a view model lookup. The supplied producer is tried first, then the
 * owner's default extras, then the empty extras.
 */
package com.ixlebex.android.acc.submittals.details

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class ViewModelExtrasProducerAlt(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is looked up only when extrasProducer is null, because its result cannot be
        // null.
        return extrasProducer?.invoke() ?: with(ownerDelegate.value) {
            if (this is HasDefaultViewModelProviderFactory) defaultViewModelCreationExtras else
                CreationExtras.Empty
        }
    }
}
