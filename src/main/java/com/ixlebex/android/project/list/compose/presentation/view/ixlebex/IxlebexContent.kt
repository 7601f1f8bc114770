/*
 * Renders the Ixlebex project list as a pull-to-refresh screen that shows either a sectioned lazy
 * list or an empty state, with the refresh indicator drawn over both. IxlebexContent wraps the
 * incoming projects in an IxlebexProjectsState, which supplies the on-device, in-cloud and guest
 * lists. ProjectList renders each non-empty list as its own headed section. Each row subscribes to
 * its item's RxJava observable, seeded with the item's initial state, so the row recomposes
 * whenever that observable emits. The caller's click and menu callbacks are passed through
 * unchanged.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import com.ixlebex.android.project.list.compose.presentation.view.ListHeader
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.R
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.ProjectListItemState
import com.ixlebex.android.project.list.compose.presentation.view.EmptyState
import com.ixlebex.android.project.list.compose.presentation.view.IxlebexItemCallbacks

/**
 * The preview shows only placeholder text inside the theme, not the real list or empty state.
 */
@Preview
@Composable
fun IxlebexContentPreview() {
    AlloyTheme {
        Text(text = "Ixlebex Content Here")
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun IxlebexContent(
    modifier: Modifier = Modifier,
    projects: List<ProjectListItemState<IxlebexProjectListItem>>,
    ixlebexItemCallbacks: IxlebexItemCallbacks,
    hasSearchQuery: Boolean = false,
    isPullRefreshing: Boolean,
    onPullRefresh: () -> Unit,
    listState: LazyListState,
) {
    // Keyed on projects, so the wrapper is rebuilt only when a new projects value compares unequal
    // to the previous one, not on every recomposition.
    val state = remember(key1 = projects) {
        IxlebexProjectsState(projects)
    }
    // While refreshing is true the indicator stays visible, and onPullRefresh runs when the user
    // pulls far enough and releases.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isPullRefreshing,
        onRefresh = onPullRefresh
    )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter
    ) {
        // The pullRefresh modifier is attached only to the list, so with no projects the empty
        // state ignores the pull gesture, though the indicator still appears while
        // isPullRefreshing is true.
        if (projects.isNotEmpty()) {
            ProjectList(
                modifier = Modifier
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState),
                onDeviceProjects = state.onDeviceProjects,
                inCloudProjects = state.inCloudProjects,
                guestProjects = state.guestProjects,
                ixlebexItemCallbacks = ixlebexItemCallbacks,
                listState = listState
            )
        } else {
            EmptyState(
                modifier = Modifier
                    .align(Alignment.Center),
                projectMode = ProjectMode.IXLEBEX,
                hasSearchQuery = hasSearchQuery,
            )
        }
        // It is declared after the content, so it draws on top, and the Box alignment places it at
        // the top centre.
        PullRefreshIndicator(
            refreshing = isPullRefreshing,
            state = pullRefreshState,
        )
    }
}

/**
 * Emits up to three sections into one LazyColumn in a fixed order: on device, in cloud, then
 * guest. Each section has a header item followed by one keyed item per project.
 */
@Composable
private fun ProjectList(
    modifier: Modifier,
    onDeviceProjects: List<ProjectListItemState<IxlebexProjectListItem>>,
    inCloudProjects: List<ProjectListItemState<IxlebexProjectListItem>>,
    guestProjects: List<ProjectListItemState<IxlebexProjectListItem>>,
    ixlebexItemCallbacks: IxlebexItemCallbacks,
    listState: LazyListState,
) {
    LazyColumn(
        modifier = modifier,
        state = listState
    ) {
        // An empty section emits neither a header nor rows, so no orphan title appears.
        if (onDeviceProjects.isNotEmpty()) {
            item {
                ListHeader(title = stringResource(R.string.ixlebex_section_on_device))
            }
            // Keys must be unique across the whole LazyColumn, so the same projectUid appearing in
            // two sections, or twice in one, makes Compose throw. The key comes from initialState,
            // so later emissions never change a row's identity.
            items(
                count = onDeviceProjects.size,
                key = { index -> onDeviceProjects[index].initialState.projectUid }
            ) { index ->
                val valueState = onDeviceProjects[index]
                // The subscription lives as long as the row stays composed and is disposed when
                // the row scrolls out. The first frame shows initialState until the observable
                // emits.
                val state = valueState.stateObservable.subscribeAsState(valueState.initialState).value
                Column(
                    Modifier.semantics {
                        // Every section uses the same tag, so tests cannot tell sections apart by
                        // tag alone.
                        testTag = "ixlebex_project_root"
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only OnDevice and InProgress states are drawn here. Any other emitted state
                    // leaves the row blank apart from its divider.
                    if (state is IxlebexProjectListItem.OnDevice) {
                        Project.OnDevice(
                            project = state,
                            onProjectClicked = ixlebexItemCallbacks.onProjectClicked,
                            onMenuClicked = ixlebexItemCallbacks.onMenuClicked,
                        )
                    } else if (state is IxlebexProjectListItem.InProgress) {
                        Project.InProgress(
                            project = state,
                            onProjectClicked = ixlebexItemCallbacks.onProjectClicked,
                            onMenuClicked = ixlebexItemCallbacks.onMenuClicked,
                        )
                    }
                    // Dividers go between rows only, not after the last one. For example, with 3
                    // projects, indices 0 and 1 get a divider and index 2 does not.
                    if (index != onDeviceProjects.size - 1) {
                        AlloyDivider.AlloyHorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.spacingM))
                    }
                }
            }
        }
        // Same structure as the on-device section, but a row draws only while its current state is
        // InCloud.
        if (inCloudProjects.isNotEmpty()) {
            item {
                ListHeader(title = stringResource(R.string.ixlebex_section_in_cloud))
            }
            items(
                count = inCloudProjects.size,
                key = { index -> inCloudProjects[index].initialState.projectUid }
            ) { index ->
                val valueState = inCloudProjects[index]
                val state = valueState.stateObservable.subscribeAsState(valueState.initialState).value
                Column(
                    modifier = Modifier.semantics {
                        testTag = "ixlebex_project_root"
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (state is IxlebexProjectListItem.InCloud) {
                        Project.InCloud(
                            project = state,
                            onProjectClicked = ixlebexItemCallbacks.onProjectClicked,
                            onMenuClicked = ixlebexItemCallbacks.onMenuClicked,
                        )
                    }
                    if (index != inCloudProjects.size - 1) {
                        AlloyDivider.AlloyHorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.spacingM))
                    }
                }
            }
        }
        // Guest rows follow the same pattern, drawing only while the current state is Guest.
        if (guestProjects.isNotEmpty()) {
            item {
                ListHeader(title = stringResource(R.string.ixlebex_section_guest))
            }
            items(
                count = guestProjects.size,
                key = { index -> guestProjects[index].initialState.projectUid }
            ) { index ->
                val valueState = guestProjects[index]
                val state = valueState.stateObservable.subscribeAsState(valueState.initialState).value
                Column(
                    modifier = Modifier.semantics {
                        testTag = "ixlebex_project_root"
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (state is IxlebexProjectListItem.Guest) {
                        // No callbacks are passed here, so guest rows get no click or menu
                        // handling from this screen.
                        Project.Guest(
                            project = state,
                        )
                    }
                    if (index != guestProjects.size - 1) {
                        AlloyDivider.AlloyHorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.spacingM))
                    }
                }
            }
        }
    }
}
