/*
 * Casts the producer's result to ViewModelStoreOwner, and a null or other result throws at the
 * cast.
 */
package com.ixlebex.android.acc.submittals.log.filters

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
