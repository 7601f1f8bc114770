/*
 * Supplies the back stack entry for a navigation graph id as a no-argument function, found through
 * the given fragment's NavController.
 */
package com.ixlebex.assets.elephant

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class `AssetsDrawerProvider$special$$inlined$navGraphViewModels$default$1`(
    private val fragment: Fragment,
    private val navGraphId: Int) : Lambda<NavBackStackEntry>(0), Function0<NavBackStackEntry> {
    override operator fun invoke(): NavBackStackEntry {
        // Looked up on every call; the navigation library throws if no entry with this id is on
        // the back stack.
        return fragment.findNavController().getBackStackEntry(navGraphId)
    }

}
