/*
 * Builds the project list's top app bar from the acc model and turns each bar callback into view
 * actions for the Mobius loops. Search clicks and search-bar action clicks go to both the acc and
 * the ixlebex loop. Every other callback reaches only the acc loop. The class is given both loops
 * and the acc model State from outside, and does no work until it is invoked from composition.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius.Action as IxlebexAction

internal class ProjectListTopAppBarContent(
    private val accMobius: AccProjectListMobius,
    private val ixlebexMobius: IxlebexProjectListMobius,
    private val accState: State<AccProjectListContract.Model>
) {

    /**
     * Reading accState.value inside this composable makes the bar recompose when the acc model
     * changes. Every flag shown here comes from that model, not from the ixlebex loop.
     */
    @Composable
    operator fun invoke() {
        // For the two shared callbacks, the acc action is sent before the ixlebex one, and the
        // search-bar action argument is passed unchanged to both loops. The debug environment
        // value and its visibility flag are read from the acc model as two separate fields and
        // handed to the bar as they are.
        ProjectListTopAppBar(
            showDebugOptions = accState.value.showDebugOptions,
            searchBarVisible = accState.value.searchBarVisible,
            appBarCallbacks = AppBarCallbacks(
                onSearchClicked = {
                    accMobius.onViewAction(Action.View.AppBar.OnSearchClicked)
                    ixlebexMobius.onViewAction(IxlebexAction.View.AppBar.OnSearchClicked)
                },
                onSearchTextEntered = { accMobius.onViewAction(Action.View.AppBar.OnSearchTextEntered) },
                onSearchBarActionClicked = {
                    accMobius.onViewAction(Action.View.AppBar.OnSearchBarActionClicked(it))
                    ixlebexMobius.onViewAction(IxlebexAction.View.AppBar.OnSearchBarActionClicked(it))
                },
                onDebugOptionsClicked = {
                    accMobius.onViewAction(Action.View.AppBar.OnDebugOptionsClicked)
                },
                onRefreshClicked = { accMobius.onViewAction(Action.View.AppBar.OnRefreshClicked) },
                onSyncStatusClicked = { accMobius.onViewAction(Action.View.AppBar.OnSyncStatusClicked) },
                onSendFeedbackClicked = {
                    accMobius.onViewAction(Action.View.AppBar.OnSendFeedbackClicked)
                },
                onSettingsClicked = { accMobius.onViewAction(Action.View.AppBar.OnSettingsClicked) },
                onSignoutClicked = { accMobius.onViewAction(Action.View.AppBar.OnSignoutClicked) },
            ),
            showTopBarDebugEnvironment = accState.value.showTopBarDebugEnvironment,
            topBarDebugEnvironment = accState.value.topBarDebugEnvironment
        )
    }

}
