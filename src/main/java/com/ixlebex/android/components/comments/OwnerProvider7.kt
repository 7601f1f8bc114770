/*
 * Casts whatever the producer returns to a view-model store owner.
 */
package com.ixlebex.android.components.comments

import androidx.lifecycle.ViewModelStoreOwner

public class OwnerProvider7(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    /**
     * A null or non-owner result throws at call time.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
