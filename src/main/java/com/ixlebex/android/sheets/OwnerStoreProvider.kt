/*
 * Returns the store of a lazily resolved owner; the first call forces the lazy, later calls reuse
 * that owner.
 */
package com.ixlebex.android.sheets

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>)
    : () -> ViewModelStore  {
    override fun invoke(): ViewModelStore  = ownerDelegate.value.viewModelStore
}
