/*
 * Casts the wrapped producer's result to ViewModelStoreOwner; a null or other type makes the cast
 * throw.
 */
package com.ixlebex.android.pdf

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
