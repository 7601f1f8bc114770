/*
 * Returns the ViewModelStore of the lazily resolved owner. The first `invoke` triggers resolution
 * of that owner.
 */
package com.ixlebex.android.ggrfi.log

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AcsRfiLogViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
