/*
 * Forwards each call to the supplied producer, so no owner is cached here.
 */
package com.ixlebex.android.sheets

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider47(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
