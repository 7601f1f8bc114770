/*
 * Wraps an owner-producing function in a function-typed class that forwards each call to it.
 */
package com.ixlebex.android.issues.log

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
