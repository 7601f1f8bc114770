/*
 * Exposes the given owner producer as a function object, running it again on every call.
 */
package com.ixlebex.android.sheets

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
