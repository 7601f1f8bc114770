/*
 * Returns the ViewModelStore of the lazily resolved owner; the first call reads the Lazy's value,
 * which runs its initializer if it has not run yet.
 */
package com.ixlebex.android.core.filters

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromOwner(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
