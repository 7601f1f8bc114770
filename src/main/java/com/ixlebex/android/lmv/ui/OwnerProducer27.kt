/*
 * Forwards each call to the wrapped producer, so the owner is fetched again every time, with no
 * caching.
 */
package com.ixlebex.android.lmv.ui

import androidx.lifecycle.ViewModelStoreOwner

private class OwnerProducer27 (private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return (ownerProducer)()
    }
}
