/*
 * Callback that navigates the given NavHostController to the background sync eligible project
 * route when invoked.
 */
package com.ixlebex.android.features.flagoverride

import androidx.navigation.NavHostController

class NavigateToBackgroundSyncEligibleProjectAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate(Navigation.BackgroundSyncEligibleProjectNav.route)
}
