package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.view.acc.AccDialogs
import com.ixlebex.android.project.list.compose.presentation.view.ixlebex.IxlebexDialogs

/**
 * Returns the content as a lambda that takes padding, so the caller supplies the insets. The
 * states are read through .value inside the lambda, so each recomposition sees the latest render
 * data. Pull-to-refresh, the refreshing flag, sync details and page changes all go only to the ACC
 * loop. A switch to IxleBex is sent to both loops, IxleBex first, so both agree on which list is
 * active.
 */
@Suppress("LongMethod")
@Composable
internal fun projectListScreenContent(
    accMobius: AccProjectListMobius,
    ixlebexMobius: IxlebexProjectListMobius,
    accListState: LazyListState,
    ixlebexListState: LazyListState,
    accState: State<AccProjectListMobius.RenderData>,
    ixlebexState: State<IxlebexProjectListMobius.RenderData>
): @Composable (paddingValues: PaddingValues) -> Unit = { paddingValues ->
    ProjectListContent(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        accRenderData = accState.value,
        accItemCallbacks = AccItemCallbacks(
           onProjectClicked = { project -> accMobius.onViewAction(AccProjectListMobius.Action.View.Project.ListItem.OnClicked(project)) },
           onProjectMenuClicked = { project -> accMobius.onViewAction(com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.View.Project.ListItem.OnMenuClicked(project)) },
           onProjectCancelSyncClicked = { project -> accMobius.onViewAction(com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.View.Project.ListItem.OnCancelSyncClicked(project)) },
           onProjectViewProgressClicked = { project -> accMobius.onViewAction(com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.View.Project.ListItem.OnViewProgressClicked(project)) },
           onProjectSyncClicked = { project -> accMobius.onViewAction(com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.View.Project.ListItem.OnSyncClicked(project)) },
           onProjectViewErrorsClicked = { project -> accMobius.onViewAction(com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.View.Project.ListItem.OnViewSyncErrorsClicked(project)) }
        ),
        ixlebexRenderData = ixlebexState.value,
        ixlebexItemCallbacks = IxlebexItemCallbacks(
            onProjectClicked = { project -> ixlebexMobius.onViewAction(IxlebexProjectListMobius.Action.View.Project.ListItem.OnClicked(project)) },
            onProjectMenuClicked = { project -> ixlebexMobius.onViewAction(IxlebexProjectListMobius.Action.View.Project.ListItem.OnMenuClicked(project)) }
        ),
        onPullToRefresh = { accMobius.onViewAction(com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.View.OnPullToRefresh) },
        isRefreshing = accState.value.isPullRefreshing,
        onSyncConnectionDetailsClicked = { details -> accMobius.onViewAction(AccProjectListMobius.Action.View.OnSyncConnectionDetailsClicked(details)) },
        onSwitchToIxlebex = { switched ->
            ixlebexMobius.onViewAction(IxlebexProjectListMobius.Action.View.OnSwitchToIxlebex(switched))
            accMobius.onViewAction(AccProjectListMobius.Action.View.OnSwitchToIxlebex(switched))
        },
        onHorizontalPageChanged = { page -> accMobius.onViewAction(AccProjectListMobius.Action.View.OnHorizontalPageChanged(page)) },
        accListState = accListState,
        ixlebexListState = ixlebexListState
    )

    if (accState.value.dialogsStates.hasVisibleDialog()) {
        // Only one dialog is drawn at a time, and ACC dialogs take precedence. Each dialog's
        // actions go back to the loop that owns its state.
        AccDialogs(
            dialogsStates = accState.value.dialogsStates,
            onDialogAction = { action -> accMobius.onViewAction(action) },
        )
    } else if (ixlebexState.value.dialogsStates.hasVisibleDialog()) {
        // Shown only when no ACC dialog is visible. A IxleBex dialog that opens meanwhile stays
        // in its state and appears once the ACC dialog closes.
        IxlebexDialogs(
            dialogsStates = ixlebexState.value.dialogsStates,
            onDialogAction = { action -> ixlebexMobius.onViewAction(action) },
        )
    }
}
