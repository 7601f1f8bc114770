/*
 * Reads viewModelStore from the lazy owner on each call; reading the Lazy's value resolves the
 * owner first if that has not happened yet.
 */
package com.ixlebex.android.core.filters

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromOwnerAlt(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
       return ownerDelegate.value.viewModelStore
    }
}
