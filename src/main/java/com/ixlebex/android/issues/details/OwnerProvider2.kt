/*
 * Forwards each invocation to the stored producer and returns whatever owner it yields, without
 * caching.
 */
package com.ixlebex.android.issues.details

import androidx.lifecycle.ViewModelStoreOwner

private class OwnerProvider2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
