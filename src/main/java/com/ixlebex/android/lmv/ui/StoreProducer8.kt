/*
 * Returns the ViewModelStore of the lazily created owner; the first call forces ownerDelegate, and
 * later calls reuse the same owner.
 */
package com.ixlebex.android.lmv.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

private class StoreProducer8 (private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
