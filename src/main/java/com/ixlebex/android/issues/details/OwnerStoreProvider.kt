/*
 * Returns the ViewModelStore of the owner held in the lazy delegate, forcing the delegate's
 * initialization on first call.
 */
package com.ixlebex.android.issues.details

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

private class OwnerStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
