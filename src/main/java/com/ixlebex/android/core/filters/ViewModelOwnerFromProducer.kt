/*
 * Wraps an owner-producing function and runs it again on each call, so any caching of the owner
 * must come from the producer.
 */
package com.ixlebex.android.core.filters

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerFromProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
