/*
 * Delegates each call to the wrapped producer, so a fresh lookup happens every time.
 */
package com.ixlebex.android.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducerThree(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
