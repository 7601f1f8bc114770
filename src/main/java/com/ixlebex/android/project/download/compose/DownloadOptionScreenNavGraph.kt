/*
 * Registers the download-options destinations on a navigation graph. Invoked with a
 * NavGraphBuilder, it first adds the main route under the MAIN page key, whose content receives
 * the render state and callbacks. It then adds one route for each visible page, keyed by that
 * page's key. All routes use transitions that return None, so moving between pages is not
 * animated. The same NavHostController goes to the content, so page taps and back presses move
 * within these routes.
 */
package com.ixlebex.android.project.download.compose

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.ixlebex.android.project.list.DownloadOptionsRenderData

class DownloadOptionScreenNavGraph(
    private val allPagesData: List<DownloadOptionsPageViews.DownloadOptionPageData>,
    private val state: DownloadOptionsRenderData,
    private val onDownloadClick: () -> Unit,
    private val backgroundSyncChecked: Boolean,
    private val onBackPress: () -> Unit,
    private val onDownloadPageSelected: (DownloadOptionsPageViews.DownloadOptionPage) -> Unit,
    private val navController: NavHostController,
    private val onToggleSelected: (Boolean) -> Unit,
    private val onOptionSelected: (DownloadOptionsViews.BaseOptionResult) -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        navHost.composable(
            route = DownloadOptionsPageViews.DownloadOptionPage.MAIN.key,
            enterTransition = DownloadOptionScreenEnterTransition,
            exitTransition = DownloadOptionScreenExitTransition,
            content = DownloadOptionScreenMainContent(
                state = state,
                onDownloadClick = onDownloadClick,
                backgroundSyncChecked = backgroundSyncChecked,
                onBackPress = onBackPress,
                onDownloadPageSelected = onDownloadPageSelected,
                navController = navController,
                allPagesData = allPagesData,
                onToggleSelected = onToggleSelected,
            )
        )

        // Pages whose isVisible is false get no route, and the main content also draws no section
        // for them.
        allPagesData.forEach { pageData ->
            if (pageData.isVisible) {
                navHost.composable(
                    route = pageData.page.key,
                    enterTransition = DownloadOptionPageEnterTransition,
                    exitTransition = DownloadOptionPageExitTransition,
                    content = DownloadOptionPageContent(
                        pageData = pageData,
                        onOptionSelected = onOptionSelected,
                        navController = navController,
                    )
                )
            }
        }
    }
}
