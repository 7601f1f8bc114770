/*
 * Invokes the wrapped owner producer anew on every call and returns its result.
 */
package com.ixlebex.android.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducerTwo(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
