package com.ixlebex.android.components.locations.lbs.core

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.ixlebex.android.components.locations.lbs.core.compose.LBSMainScreen
import com.ixlebex.android.components.locations.lbs.core.compose.LBSSubLocationScreen
import com.ixlebex.android.components.locations.lbs.core.compose.lbsEnterTransition
import com.ixlebex.android.components.locations.lbs.core.compose.lbsExitTransition

/**
 * The LBS screens: Home lists the first level, SubLocation the children of one location. A
 * SubLocation entry carries the path of locations from the first level down to the shown one,
 * each segment "id±name", joined by "♡".
 */
@Composable
internal fun LBSNavigation(
    mobius: LBSMobius,
    navController: NavHostController,
    lbsSettings: LBSFragment.LbsSettings,
    updateToolbar: (LBSFragment.LbsToolbarSettings) -> Unit,
    showQrButton: () -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = Navigation.Home.route,
        enterTransition = lbsEnterTransition,
        exitTransition = lbsExitTransition,
    ) {
        composable(Navigation.Home.route) {
            LaunchedEffect(Unit) {
                mobius.setParentId(null)
            }
            LBSMainScreen(
                mobius = mobius,
                onSublocationClicked = { id, name -> navigateToPath(navController, locationSegment(id, name)) },
                updateToolbar = updateToolbar,
                lbsSettings = lbsSettings,
                showQrScanButtonIfNeeded = showQrButton,
            )
        }
        composable("${Navigation.SubLocation.route}/{${Navigation.LOCATIONS_PATH}}") { entry ->
            val path = entry.arguments?.getString(Navigation.LOCATIONS_PATH).orEmpty()
            val current = path.split(Navigation.LOCATIONS_DIVIDER).last()
            val id = current.substringBefore(Navigation.LOCATION_PARAMS_SEPARATOR)
            val name = current.substringAfter(Navigation.LOCATION_PARAMS_SEPARATOR, "")
            LaunchedEffect(id) {
                mobius.setParentId(id)
            }
            LBSSubLocationScreen(
                mobius = mobius,
                onSublocationClicked = { childId, childName ->
                    navigateToPath(
                        navController,
                        path + Navigation.LOCATIONS_DIVIDER + locationSegment(childId, childName)
                    )
                },
                updateToolbar = updateToolbar,
                parentName = name,
                lbsSettings = lbsSettings,
                showQrScanButtonIfNeeded = showQrButton,
            )
        }
    }
}

private fun locationSegment(id: String, name: String) = id + Navigation.LOCATION_PARAMS_SEPARATOR + name

/**
 * Shows the level of the last location of [path] (segments "id±name" joined by "♡"); an empty
 * path goes back to Home. A destination seen before gets its saved state back.
 */
internal fun navigateToPath(navController: NavHostController, path: String) {
    if (path.isEmpty()) {
        navController.popBackStack(Navigation.Home.route, inclusive = false)
    } else {
        navController.navigate(
            "${Navigation.SubLocation.route}/${Uri.encode(path)}",
            NavigateToPathRestoreState
        )
    }
}
