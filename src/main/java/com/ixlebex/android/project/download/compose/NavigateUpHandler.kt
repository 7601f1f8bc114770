/*
 * Back-press handler that moves the given controller up one destination with navigateUp.
 */
package com.ixlebex.android.project.download.compose

import androidx.navigation.NavHostController

class NavigateUpHandler(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
