package com.ixlebex.android.core.util

import android.os.Bundle
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.ixlebex.core.R

/**
 * Customized version of [androidx.navigation.ui.NavigationUI] that adds animations and configures
 * the Start Destination to pop up when nav items are selected.
 */
object AcsNavigationUI {

    /**
     * Custom implementation of [androidx.navigation.ui.onNavDestinationSelected]. Adds animations,
     * pops up to the Start Destination, and adds a singleTop rule.
     *
     * @param navigationId The ID of the [NavDestination] to navigate to
     * @param navController The [NavController] to use for navigation
     * @return true if navigation was successful, false otherwise
     */
    fun onNavDestinationSelected(
        navigationId: Int,
        navController: NavController,
        args: Bundle? = null
    ): Boolean {
        // launchSingleTop keeps a re-selected item from stacking a second copy on top of itself.
        // restoreState brings back what saveState stored when the destination was popped below.
        val builder = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)

        // Activity destinations use view animations, all other destinations use animators
        if (navController.currentDestination!!.parent!!.findNode(navigationId) is ActivityNavigator.Destination) {
            builder.setEnterAnim(R.anim.nav_default_enter_anim)
                .setExitAnim(R.anim.nav_default_exit_anim)
                .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
        } else {
            builder.setEnterAnim(R.animator.nav_default_enter_anim)
                .setExitAnim(R.animator.nav_default_exit_anim)
                .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
                .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
        }

        // This tells the navController to pop all the way up the back stack until the Start
        // Destination is on top. `saveState = true` and `restoreState = true` are used to save
        // the state of any destinations that are popped from the backstack.
        builder.setPopUpTo(
            navController.graph.findStartDestination().id,
            inclusive = false,
            saveState = true
        )
        // All four animations are set before the destination's type is known, so only this build
        // step fixes them into the options.
        val options = builder.build()
        // navigate throws IllegalArgumentException when navigationId is not in the graph. That
        // case reports false instead of crashing.
        return try {
            navController.navigate(navigationId, args, options)
            // A match on an enclosing graph counts as success, so navigating to a nested graph id
            // that lands on its start destination returns true.
            navController.currentDestination?.matchDestination(navigationId) == true
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
