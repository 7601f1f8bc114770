/*
 * Composable body of the More screen, choosing one of two layouts from the fragment's isAcsProject
 * flag. When it is false, it gets a MoreMobius view model, renders its state stream and builds the
 * IxlebexMoreScreen list from it. Otherwise it merges download progress for the project with the
 * upload state into one spinner flag and passes network connectivity to AcsMoreScreen.
 */
package com.ixlebex.android.features.more

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixlebex.pgfoundation.ProjectUid

class MoreFragmentContent(
    private val fragment: MoreFragment
) {

    @Composable
    operator fun invoke() {
        with(fragment) {
            if (!isAcsProject) {
                val factory = moreMobiusFactory
                val viewModel = viewModel<MoreMobius>(factory = factory)
                val moreState: State<MoreMobius.State> =
                    viewModel.renderDataStream.subscribeAsState(viewModel.currentState)
                val ixlebexList = getIxlebexList(moreState.value)
                IxlebexMoreScreen(itemList = ixlebexList)
            } else {
                val binaryDownloadProgress = brdDownloadProgressState
                    .streamForProject(ProjectUid(projectUid))
                    .subscribeAsState(null).value

                // Before any progress arrives the value is null and counts as 0.0, meaning idle.
                val progress = binaryDownloadProgress?.completedPercentage() ?: 0.0
                // Both bounds are exclusive: 0.0 and a finished 1.0 count as idle, while 0.4
                // counts as downloading.
                val downloadInProgress = progress > 0 && progress < 1.0
                val uploadState = getUploadState(syncStatusMobiusViewModel)
                val showSyncingInProgress = uploadState || downloadInProgress

                AcsMoreScreen(
                    itemList = projectNavigationMenuItemsProvider.moreItems,
                    showSpinner = showSyncingInProgress,
                    projectContext = projectContext,
                    // The sync status screen opens on its download tab while a download runs.
                    showDownloadTab = downloadInProgress,
                    networkState = networkState.observeConnection().subscribeAsState(true).value
                )
            }
        }

    }
}
