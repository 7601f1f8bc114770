/*
 * Returns the owner's ViewModelStore, resolving the lazy owner on the first call and reusing that
 * same owner afterward.
 */
package com.ixlebex.android.features.more

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProducer(
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
