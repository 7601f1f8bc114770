/*
 * Returns the view model store of the lazily resolved owner; the first call triggers creation of
 * that owner.
 */
package com.ixlebex.android.lmv.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProviderB(private val ownerDelegate: Lazy<ViewModelStoreOwner>)
    : () -> ViewModelStore {

    override fun invoke() = ownerDelegate.value.viewModelStore
}
