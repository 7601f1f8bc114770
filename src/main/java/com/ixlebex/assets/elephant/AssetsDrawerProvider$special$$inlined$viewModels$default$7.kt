/*
 * Returns the ViewModelStore of the owner held in a Lazy, so view models are kept in that owner's
 * store.
 */
package com.ixlebex.assets.elephant

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class `AssetsDrawerProvider$special$$inlined$viewModels$default$7`(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        // Reading value resolves the Lazy owner.
        return ownerDelegate.value.viewModelStore
    }

}
