/*
 * Adapts the background sync debug log screen to a navigation destination: invoking the instance
 * renders BackgroundSyncDebugLogs with the stored navigation controller and file system.
 */
package com.ixlebex.android.features.flagoverride

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.ixlebex.android.io.filesystem.FileSystem

/**
 * Navigation destination content that shows the background sync debug logs.
 */
class BackgroundSyncDebugLogsContent(
    private val navController: NavHostController,
    private val fileSystem: FileSystem
) {
    /**
     * Takes the transition scope and back-stack entry only to fit the destination signature;
     * neither is read.
     */
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        BackgroundSyncDebugLogs(navController = navController, fileSystem = fileSystem)
    }
}
