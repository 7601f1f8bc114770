package com.ixlebex.android.components.issues

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Invokes the producer and casts its result to ViewModelStoreOwner, so a null or non-owner result
 * makes the cast throw.
 */
class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
