/*
 * Forwards to the given owner producer, which runs again on every invocation.
 */
package com.ixlebex.android.ggrfi.log

import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
