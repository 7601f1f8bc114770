package com.ixlebex.android.core.filters

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {
    /**
     * The producer's result is non-null, so when a producer is given it always wins. Owner extras
     * are read only when there is no producer.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
        // Try to get an owner's extras.
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            // If there are no owner nor "creationExtras" lambda exists, return "Empty".
            ?: CreationExtras.Empty
    }
}
