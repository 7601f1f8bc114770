/*
 * Returns the ViewModelStore of a lazily resolved owner, so the owner is only looked up when the
 * store is first requested.
 */
package com.ixlebex.android.pdf

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
