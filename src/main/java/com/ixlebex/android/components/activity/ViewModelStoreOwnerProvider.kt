/*
 * Calls the producer on each request and casts its result to ViewModelStoreOwner; a result that is
 * not an owner throws ClassCastException.
 */
package com.ixlebex.android.components.activity

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer : () -> Any) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
