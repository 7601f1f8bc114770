/*
 * Returns the ViewModelStore of the lazily resolved owner, so the owner is resolved on first use
 * rather than at construction.
 */
package com.ixlebex.android.acc.submittals.details

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
