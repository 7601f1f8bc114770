/*
 * Gives the destination id that counts as top level for a menu item: a nested graph's start
 * destination or a fragment's own id.
 */
package com.ixlebex.android.project.home

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.FragmentNavigator

fun ProjectNavigationMenuItem.findNavigationStartDestinationId(
    navController: NavController
): Int? =
    when (val destination = navController.findDestination(navigationId)) {
        is NavGraph -> destination.startDestinationId
        is FragmentNavigator.Destination -> destination.id
        else -> null
    }
