/*
 * Renders the main download-options destination by passing render state into
 * DownloadOptionsMainPage. It derives display flags from DownloadOptionsRenderData and routes page
 * taps through a handler that first reports the page and then navigates. Its section list is a
 * DownloadOptionsMainContent built from the same page data, state and toggle values.
 */
package com.ixlebex.android.project.download.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixlebex.android.project.list.DownloadOptionsRenderData
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncToggleState

class DownloadOptionScreenMainContent(
    private val state: DownloadOptionsRenderData,
    private val onDownloadClick: () -> Unit,
    private val backgroundSyncChecked: Boolean,
    private val onBackPress: () -> Unit,
    private val onDownloadPageSelected: (DownloadOptionsPageViews.DownloadOptionPage) -> Unit,
    private val navController: NavHostController,
    private val allPagesData: List<DownloadOptionsPageViews.DownloadOptionPageData>,
    private val onToggleSelected: (Boolean) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        DownloadOptionsPageViews.DownloadOptionsMainPage(
            page = DownloadOptionsPageViews.DownloadOptionPage.MAIN,
            isConnectedToNetwork = state.isConnectedToNetwork,
            onDownloadClick = onDownloadClick,
            isOneOfProject = state.isProjectDownloaded,
            isOptionsDirty = state.downloadOptions != state.storedOptions,
            isToggleChecked = state.backgroundSyncState?.toggleState == BackgroundSyncToggleState.ON,
            backgroundSyncChecked = backgroundSyncChecked,
            onPageSelected = DownloadOptionPageSelectedHandler(
                onDownloadPageSelected = onDownloadPageSelected,
                navController = navController,
            ),
            onBackPress = onBackPress,
            main = DownloadOptionsMainContent(allPagesData, state, backgroundSyncChecked, onToggleSelected),
        )
    }
}
