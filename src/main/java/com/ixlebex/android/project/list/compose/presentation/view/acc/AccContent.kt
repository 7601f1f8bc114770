/*
 * Renders the Acc project list screen, with pull-to-refresh, an empty state and an optional MFA
 * warning toast. AccContent wraps the incoming item states in AccProjectsState, which supplies
 * separate on-device and in-cloud lists, and passes them to ProjectList. ProjectList lays both
 * groups out in one LazyColumn. Each row subscribes to its own RxJava observable, starting from
 * the item's initialState, and picks a row composable by the current subtype. The toast reports
 * user choices back through onMfaAction as MfaToastAction values.
 */
package com.ixlebex.android.project.list.compose.presentation.view.acc

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.android.R
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.ProjectListItemState
import com.ixlebex.android.project.list.compose.presentation.view.AccItemCallbacks
import com.ixlebex.android.project.list.compose.presentation.view.EmptyState
import com.ixlebex.android.project.list.compose.presentation.view.ListHeader

/**
 * Warning card laid out in a ConstraintLayout, with the icon at top-start, the close X at top-end,
 * and the title and subtitle stacked between them. Tapping the close icon sends Dismiss and
 * tapping the subtitle sends SetupVerification; the rest of the card reacts to nothing.
 */
@Composable
private fun MfaToast(modifier: Modifier, onMfaAction: (MfaToastAction) -> Unit) {
    // When the is_master_detail_split boolean resource is true, the toast gets a fixed width from
    // a dimen resource; otherwise it spans the full width. The caller's modifier, which carries
    // the alignment, stays first in the chain either way.
    val toastModifier = if (booleanResource(R.bool.is_master_detail_split)) {
        modifier.width(dimensionResource(R.dimen.mfa_toast_tablet_landscape_width))
    } else {
        modifier.fillMaxWidth()
    }

    ConstraintLayout(
            // The empty clickable consumes touches on the toast so items behind it are not triggered.
            modifier = toastModifier
                    .padding(Dimens.spacingS)
                    .clip(RoundedCornerShape(Dimens.spacingXS))
                    .background(AlloyTheme.colors.textPrimary)
                    .clickable {}
    ) {
        // These refs are the anchors that the constrainAs blocks below link to one another.
        val (icon, title, subtitle, close) = createRefs()

        AlloyImage.AlloyIconView(iconResId = R.drawable.ic_warning,
                modifier = Modifier
                        .constrainAs(icon) {
                            top.linkTo(parent.top, Dimens.spacingS)
                            start.linkTo(parent.start, Dimens.spacingS)
                        },
                tint = AlloyTint.orange)

        // The padding comes before clickable in the chain, so it lies outside the clickable region
        // and only the icon itself reacts to taps.
        AlloyImage.AlloyIconView(iconResId = R.drawable.ic_x,
                modifier = Modifier
                        .padding(
                                start = Dimens.spacingS,
                                end = Dimens.spacingS
                        )
                        .constrainAs(close) {
                            top.linkTo(parent.top, Dimens.spacingS)
                            end.linkTo(parent.end, Dimens.spacingS)
                        }
                        .clickable { onMfaAction(MfaToastAction.Dismiss) },
                tint = AlloyTint.white)

        AlloyText.AlloyTextView(
                text = stringResource(id = R.string.mfa_toast_title),
                modifier = Modifier
                        .padding(
                                start = Dimens.spacingS,
                                end = Dimens.spacingS,
                                top = Dimens.spacingXS
                        )
                        .constrainAs(title) {
                            // The title spans from the icon's end to the close icon's start, and
                            // fillToConstraints makes it use exactly that width. Long text
                            // therefore wraps instead of running under the close icon.
                            top.linkTo(parent.top)
                            start.linkTo(icon.end)
                            end.linkTo(close.start)
                            width = Dimension.fillToConstraints
                        },
                style = AlloyTextStyle.headLineBold,
                color = AlloyTextColor.contrast)

        AlloyText.AlloyTextView(
                text = stringResource(R.string.mfa_toast_subtitle),
                modifier = Modifier
                        .padding(
                                start = Dimens.spacingS,
                                end = Dimens.spacingS,
                                bottom = Dimens.spacingXS
                        )
                        .constrainAs(subtitle) {
                            // The subtitle is anchored under the title and uses the same
                            // horizontal bounds, so the two lines stay aligned whatever their
                            // length.
                            top.linkTo(title.bottom)
                            start.linkTo(icon.end)
                            end.linkTo(close.start)
                            width = Dimension.fillToConstraints
                        }
                        .clickable {
                            onMfaAction(MfaToastAction.SetupVerification)
                        },
                style = AlloyTextStyle.body,
                color = AlloyStateColorsDefault.colors(AlloyTheme.colors.tertiary_12_500)
        )
    }
}

/**
 * Preview with an empty list, so it shows the empty state plus a spinning refresh indicator.
 * isMfaVisible has no visible effect here, because the toast is only composed when projects is
 * non-empty.
 */
@Composable
@Preview(showBackground = true)
private fun AccContentPreview() {
    AlloyTheme {
        AccContent(
                projects = emptyList(),
                accItemCallbacks = AccItemCallbacks.NO_OP,
                isPullRefreshing = true,
                onPullRefresh = {},
                isMfaVisible = true,
                onMfaAction = {},
                listState = rememberLazyListState()
        )
    }
}

/**
 * Top-level screen body. The caller owns listState, so the scroll position survives whenever
 * AccContent is recomposed with new data. Pull-refresh state flows in through isPullRefreshing,
 * and requests flow out through onPullRefresh.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AccContent(
    modifier: Modifier = Modifier,
    projects: List<ProjectListItemState<AccProjectListItem>>,
    hasSearchQuery: Boolean = false,
    accItemCallbacks: AccItemCallbacks,
    isPullRefreshing: Boolean,
    onPullRefresh: () -> Unit,
    isMfaVisible: Boolean,
    onMfaAction: (MfaToastAction) -> Unit,
    listState: LazyListState
) {
    // The remember is keyed on projects, so a new list instance rebuilds the grouping.
    // Recompositions that pass the same list reuse the previous AccProjectsState.
    val state = remember(projects) { AccProjectsState(projects) }

    // The indicator follows isPullRefreshing. onPullRefresh is called when the user releases a
    // pull past the threshold.
    val pullRefreshState = rememberPullRefreshState(isPullRefreshing, onPullRefresh)

    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        // Only the list carries the pullRefresh modifier, so pulling does nothing on the empty
        // state. The indicator below is still drawn there whenever isPullRefreshing is true.
        if (projects.isNotEmpty()) {
            ProjectList(
                    modifier = Modifier
                        .fillMaxSize()
                        .pullRefresh(pullRefreshState),
                    onDeviceProjects = state.onDeviceProjects,
                    inCloudProjects = state.inCloudProjects,
                    callbacks = accItemCallbacks,
                    state = listState)

            if (isMfaVisible) {
                // The toast is aligned to the bottom of the Box and overlays the last rows of the
                // list rather than shrinking it.
                MfaToast(Modifier.align(Alignment.BottomCenter), onMfaAction)
            }
        } else {
            EmptyState(modifier = Modifier.align(alignment = Alignment.Center),
                    ProjectMode.BUILD,
                    hasSearchQuery = hasSearchQuery)
        }
        // The indicator is composed last, so it draws above the list, toast and empty state. It
        // sits at the top centre through the Box's contentAlignment.
        PullRefreshIndicator(isPullRefreshing, pullRefreshState)
    }
}

/**
 * Builds one LazyColumn with up to two sections, each with its own header. Rows observe their own
 * state stream, so a status change recomposes only that row.
 */
@Composable
private fun ProjectList(
    modifier: Modifier,
    onDeviceProjects: List<ProjectListItemState<AccProjectListItem>>,
    inCloudProjects: List<ProjectListItemState<AccProjectListItem>>,
    callbacks: AccItemCallbacks,
    state: LazyListState
) {
    LazyColumn(
        modifier = modifier,
        state = state) {
        // A section and its header are emitted only when that group has items. With two empty
        // groups the column would be blank, but AccContent shows EmptyState instead when projects
        // is empty.
        if (onDeviceProjects.isNotEmpty()) {
            item {
                ListHeader(title = stringResource(R.string.tab_projects_section_header_on_device))
            }

            // Rows are keyed by projectUid from initialState, so scroll position and row state
            // follow a project when the list reorders. Compose requires keys to be unique across
            // the whole LazyColumn, including both sections.
            items(
                onDeviceProjects.size,
                key = { onDeviceProjects[it].initialState.projectUid }
            ) { index ->
                val itemState = onDeviceProjects[index]
                // The subscription lives while the row is composed. The first frame shows
                // initialState, and each later emission recomposes just this row.
                val state = itemState.stateObservable
                    .subscribeAsState(initial = itemState.initialState)
                // This test tag is shared by every row in both sections, so tests can find project
                // rows without knowing their status.
                Column(modifier = Modifier.semantics { testTag = "acc_project_root" }) {
                    // Each on-device status maps to its own row composable with the callbacks it
                    // needs. Any other subtype renders nothing, though the separator below is
                    // still added.
                    when (val project = state.value) {
                        is AccProjectListItem.OnDevice.InProgress -> {
                            Project.OnDevice.InProgress(
                                project = project,
                                onProjectClicked = callbacks.onProjectClicked,
                                onCancelSyncClicked = callbacks.onCancelSyncClicked,
                                onViewProgressClicked = callbacks.onViewProgressClicked
                            )
                        }
                        is AccProjectListItem.OnDevice.Updated -> {
                            Project.OnDevice.Updated(
                                project = project,
                                onProjectClicked = callbacks.onProjectClicked,
                                onMenuClicked = callbacks.onMenuClicked
                            )
                        }
                        is AccProjectListItem.OnDevice.UpdatesAvailable -> {
                            Project.OnDevice.UpdatesAvailable(
                                project = project,
                                onProjectClicked = callbacks.onProjectClicked,
                                onMenuClicked = callbacks.onMenuClicked,
                                onSyncClicked = callbacks.onSyncClicked
                            )
                        }
                        is AccProjectListItem.OnDevice.SyncErrors -> {
                            Project.OnDevice.SyncErrors(
                                project = project,
                                onProjectClicked = callbacks.onProjectClicked,
                                onMenuClicked = callbacks.onMenuClicked,
                                onViewSyncErrorsClicked = callbacks.onViewSyncErrorsClicked
                            )
                        }
                        is AccProjectListItem.OnDevice.Refreshing -> {
                            Project.OnDevice.Refreshing(
                                project = project,
                                onProjectClicked = callbacks.onProjectClicked,
                                onMenuClicked = callbacks.onMenuClicked
                            )
                        }
                        else -> Unit
                    }
                    // The thick separator goes between rows, never after the last. For example,
                    // with 3 items it follows indices 0 and 1 only.
                    if (index != onDeviceProjects.size - 1) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(Dimens.spacingS)
                                .background(AlloyTheme.colors.tertiary_07_050)
                        )
                    }
                }
            }
        }

        // The in-cloud section follows the on-device one in the same scroll, with its own header.
        if (inCloudProjects.isNotEmpty()) {
            item {
                ListHeader(title = stringResource(R.string.tab_projects_section_header_in_cloud))
            }

            items(
                inCloudProjects.size,
                key = { inCloudProjects[it].initialState.projectUid }
            ) { index ->
                val itemState = inCloudProjects[index]
                val state = itemState.stateObservable
                    .subscribeAsState(initial = itemState.initialState)
                Column(modifier = Modifier.semantics { testTag = "acc_project_root" }) {
                    // Only InCloud values produce a row, and they take just the project click
                    // callback.
                    when (val project = state.value) {
                        is AccProjectListItem.InCloud -> {
                            Project.InCloud(
                                project = project,
                                onProjectClicked = callbacks.onProjectClicked
                            )
                        }
                        else -> Unit
                    }
                    // Cloud rows are separated by a thin inset divider rather than the thick
                    // spacer used on-device, again omitted after the last row.
                    if (index != inCloudProjects.size - 1) {
                        AlloyDivider.AlloyHorizontalDivider(
                            modifier = Modifier.padding(horizontal = Dimens.spacingS)
                        )
                    }
                }
            }
        }
    }
}
