/*
 * Forwards each call to the wrapped producer and caches nothing, so every `invoke` asks
 * `ownerProducer` again.
 */
package com.ixlebex.android.ggrfi.log

import androidx.lifecycle.ViewModelStoreOwner

class AcsRfiLogViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
