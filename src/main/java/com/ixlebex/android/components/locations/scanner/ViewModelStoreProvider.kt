package com.ixlebex.android.components.locations.scanner

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The producer for the view model store that the Fragment delegates refer to when querying for
 * view models.  Navigates to the view model owner for the fragment delegate.
 */
class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * Reading value initializes the lazy owner on first call; later calls reuse that owner.
     */
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
