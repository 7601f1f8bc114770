package com.ixlebex.android.components.locations.scanner

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides the view model owner producer for the View Model that the Fragment delegates supply.
 */
class ViewModelOwnerProvider(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    /**
     * Unchecked cast: throws if the producer returns null or a non-ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
