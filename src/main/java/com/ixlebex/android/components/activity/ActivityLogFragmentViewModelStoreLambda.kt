/*
 * Returns the ViewModelStore of the lazily resolved owner; the owner is read only when the store
 * is requested.
 */
package com.ixlebex.android.components.activity

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ActivityLogFragmentViewModelStoreLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
