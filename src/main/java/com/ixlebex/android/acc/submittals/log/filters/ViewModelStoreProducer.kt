/*
 * Returns the view model store of the lazily resolved owner, which resolves the owner on the first
 * call.
 */
package com.ixlebex.android.acc.submittals.log.filters

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
