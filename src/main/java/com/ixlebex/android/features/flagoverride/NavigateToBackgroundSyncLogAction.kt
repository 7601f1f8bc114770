/*
 * Callback that navigates the given NavHostController to the background sync log route when
 * invoked.
 */
package com.ixlebex.android.features.flagoverride

import androidx.navigation.NavHostController

class NavigateToBackgroundSyncLogAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate(Navigation.BackgroundSyncLogNav.route)
}
