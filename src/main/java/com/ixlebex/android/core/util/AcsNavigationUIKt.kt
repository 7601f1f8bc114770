package com.ixlebex.android.core.util

import androidx.annotation.IdRes
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

/**
 * Matches a given [destId] against the currently active destination, walking upwards through
 * the navigation graph until a match is found.
 *
 * @param destId destination id to match against the current destination hierarchy
 * @return true if the given destId matches the current [NavDestination]
 */
fun NavDestination.matchDestination(@IdRes destId: Int): Boolean {
    // The hierarchy starts at this destination and walks up through its parent graphs. A
    // destination inside graph G therefore also matches G's id.
    return hierarchy.any { it.id == destId }
}
