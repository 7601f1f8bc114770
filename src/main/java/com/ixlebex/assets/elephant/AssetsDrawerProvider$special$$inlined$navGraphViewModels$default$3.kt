/*
 * Produces CreationExtras for a graph-scoped view model, using what the optional producer returns,
 * or else the defaults of the lazily resolved back stack entry.
 */
package com.ixlebex.assets.elephant

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class `AssetsDrawerProvider$special$$inlined$navGraphViewModels$default$3`(private val extrasProducer: Function0<CreationExtras>?, private val backStackEntryDelegate: Lazy<NavBackStackEntry>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        // A null producer or a null result falls through to the entry; a non-null result returns
        // early and leaves the entry unresolved.
        extrasProducer?.invoke()?.let { extras ->
            return extras
        }
        // No extras supplied: use the back stack entry's defaults
        val backStackEntry = backStackEntryDelegate.value
        return backStackEntry.defaultViewModelCreationExtras
    }

}
