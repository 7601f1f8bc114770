/*
 * Serves as the composable content of one navigation destination. It reads the current location's
 * id and name from the entry's path argument and starts the Mobius effect for that id. It then
 * renders the sub-location screen, where going to the parent pops the back stack.
 */
package com.ixlebex.android.components.locations.lbs.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixlebex.android.components.locations.lbs.core.compose.LBSSubLocationScreen

/**
 * Takes its dependencies once and is invoked as content for each back stack entry.
 */
internal class LbsNavigationEntryContent(
    private val mobius: LBSMobius,
    private val updateToolbar: (ProjectLocation?) -> Unit,
    private val lbsSettings: LBSFragment.LbsSettings,
    private val showQrScanButtonIfNeeded: () -> Unit,
    private val navController: NavHostController
) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The last segment of the locations path holds the current location's id and name
        val currentId = entry.arguments?.getString("LocationsPath")
            ?.splitToLocations()
            ?.last()
            ?.splitLocationIdAndName()
            ?.let { (id, name) -> id to name } ?: throw IllegalStateException("Invalid path")

        val id = currentId.first

        // Keyed only on mobius, so the effect restarts when the mobius instance changes, not when
        // id changes.
        LaunchedEffect(mobius) {
            mobius.runLbsEffect(id)
        }

        LBSSubLocationScreen(
            lbsMobius = mobius,
            navigateToParent = { navController.popBackStack() },
            updateToolbar = updateToolbar,
            currentLocationName = currentId.second.decodeSpaces(),
            lbsSettings = lbsSettings,
            showQrScanButtonIfNeeded = showQrScanButtonIfNeeded,
        )
    }
}
