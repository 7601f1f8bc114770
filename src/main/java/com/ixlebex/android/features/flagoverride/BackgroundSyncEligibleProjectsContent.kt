/*
 * Wraps the eligible-project list as a navigation destination, holding the navigation controller,
 * logger, application and repository, and forwarding them to BackgroundSyncEligibleProjectList
 * when invoked.
 */
package com.ixlebex.android.features.flagoverride

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.log.BackgroundSyncLogger

class BackgroundSyncEligibleProjectsContent(
    private val navController: NavHostController,
    private val backgroundSyncLogger: BackgroundSyncLogger,
    private val app: IxleBexApp,
    private val projectRepository: ProjectRepository
) {
    /**
     * Both parameters are unused; they exist so this class has the same invoke shape as the other
     * destination contents.
     */
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Sync utilities, preferences and the maintenance-mode helper are read from the
        // application on each composition rather than stored, so whatever the application holds at
        // that moment is what gets passed.
        BackgroundSyncEligibleProjectList(
            navController = navController,
            backgroundSyncLogger = backgroundSyncLogger,
            backgroundSyncUtils = app.pgFoundationContext.globalContext.backgroundSyncUtils,
            preferences = app.preferences,
            maintenanceModeHelper = app.maintenanceModeHelper,
            projectRepository = projectRepository
        )
    }
}
