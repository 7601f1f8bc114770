/*
 * Gives the ViewModelStore of a lazily resolved back stack entry, so view models are scoped to
 * that navigation graph entry.
 */
package com.ixlebex.assets.elephant

import androidx.lifecycle.ViewModelStore
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import androidx.navigation.NavBackStackEntry

class `AssetsDrawerProvider$special$$inlined$navGraphViewModels$default$2`(private val backStackEntryDelegate: Lazy<NavBackStackEntry>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        // Reading value resolves the Lazy entry.
        return backStackEntryDelegate.value.viewModelStore
    }

}
