/*
 * Gives the ViewModelStore of a lazily resolved back stack entry, so view models are scoped to
 * that navigation graph entry.
 */
package com.ixlebex.assets.elephant

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class `AssetsDrawerProvider$special$$inlined$navGraphViewModels$default$6`(private val backStackEntryDelegate: Lazy<NavBackStackEntry>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        // Reading value resolves the Lazy entry.
        return backStackEntryDelegate.value.viewModelStore
    }

}
