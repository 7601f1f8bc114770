/*
 * Supplies the default view model factory of a lazily resolved navigation back stack entry, so
 * graph-scoped view models are built by that entry's factory.
 */
package com.ixlebex.assets.elephant

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class `AssetsDrawerProvider$special$$inlined$navGraphViewModels$default$4`(private val backStackEntryDelegate: Lazy<NavBackStackEntry>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        return backStackEntryDelegate.value.defaultViewModelProviderFactory
    }

}
