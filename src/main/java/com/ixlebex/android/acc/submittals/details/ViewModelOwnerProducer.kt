/*
 * Adapts an untyped owner supplier by casting each result to ViewModelStoreOwner; a null or any
 * other type throws.
 */
package com.ixlebex.android.acc.submittals.details

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
