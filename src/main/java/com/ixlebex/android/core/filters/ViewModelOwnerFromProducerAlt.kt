/*
 * Same behaviour as ViewModelOwnerFromProducer: each call runs the wrapped producer again and
 * returns the owner it gives.
 */
package com.ixlebex.android.core.filters

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerFromProducerAlt(
    private val ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
