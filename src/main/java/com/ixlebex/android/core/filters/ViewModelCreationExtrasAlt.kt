package com.ixlebex.android.core.filters

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasAlt(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {
    /**
     * A given producer always wins, since it cannot return null. Owner extras are used only when
     * the producer is null.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            // Try to get an owner's extras.
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            // If there are no owner nor "creationExtras" lambda exists, return "Empty".
            ?: CreationExtras.Empty
    }
}
