/*
 * Casts the untyped producer's result to ViewModelStoreOwner; any other result throws
 * ClassCastException.
 */
package com.ixlebex.android.features.more

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
