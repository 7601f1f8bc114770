/*
 * Returns the view model store of the lazily resolved owner; the first call initializes the Lazy,
 * so the owner is resolved only once a store is needed.
 */
package com.ixlebex.android.components.issues

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
