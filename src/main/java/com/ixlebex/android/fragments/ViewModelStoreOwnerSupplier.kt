package com.ixlebex.android.fragments

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the [ViewModelStoreOwner] produced by [ownerProducer]. Used together with
 * [ViewModelStoreSupplier] when resolving the fragment's view models.
 */
class ViewModelStoreOwnerSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStoreOwner {
    /**
     * Calls ownerProducer anew each time; this class keeps no cached owner.
     */
    override fun invoke(): ViewModelStoreOwner =
        ownerProducer()
}
