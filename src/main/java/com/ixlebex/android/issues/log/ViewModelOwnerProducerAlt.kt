/*
 * Public function-typed wrapper that forwards each invocation to the given owner-producing
 * function.
 */
package com.ixlebex.android.issues.log

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducerAlt(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
