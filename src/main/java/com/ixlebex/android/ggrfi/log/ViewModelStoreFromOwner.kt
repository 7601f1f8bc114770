/*
 * Returns the ViewModelStore of a lazily resolved owner.
 */
package com.ixlebex.android.ggrfi.log

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreFromOwner(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The owner is created on first access and then reused.
        return ownerLazy.value.viewModelStore
    }
}
