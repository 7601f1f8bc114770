/*
 * Calls the wrapped producer on every invocation, so no owner is cached by this wrapper.
 */
package com.ixlebex.android.lmv.ui

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProviderA(private val ownerProducer: () -> ViewModelStoreOwner)
    : () -> ViewModelStoreOwner {

    override fun invoke() = ownerProducer()
}
