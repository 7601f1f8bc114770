/*
 * Builds the issues screen from the flows exposed by IssuesViewModel: a search bar on top, then a
 * loading ring, an empty state or a lazy issue list depending on the current view state, with an
 * optional floating create button pinned to the bottom end. Each flow is collected into Compose
 * state with an initial value, so the screen renders before the view model emits anything. User
 * actions go one of two ways: search, selection and multi-select changes go back to the view
 * model, while navigation-style events such as clicks, clearing and the issue count are reported
 * through the caller's IssuesListCallbacks. A private sample function lays out the same structure
 * with generated data and no view model.
 */
package com.ixlebex.android.issues.log.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.fab.AlloyFab
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicator
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.components.issues.models.SearchSortFilterOptions
import com.ixlebex.android.issues.IssuesViewModel
import com.ixlebex.android.issues.R
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.feature.issues.models.IssueLightListModel
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * Builds one IssueItemCallbacks per row. issuesViewModel is nullable so the list can run without
 * one; in that case the multi-select and selection callbacks do nothing because of the safe calls,
 * and only onIssueClicked has an effect.
 */
@Composable
internal fun LazyIssueList(
    issues: List<IssueLightListModel>,
    issuesViewModel: IssuesViewModel? = null,
    onIssueClicked: (String) -> Unit = {},
    selectedIssueUid: String? = null,
    selectedIssuesUids: Set<String> = emptySet(),
    isMultiSelectionModeOn: Boolean = false
) {
    LazyColumn {
        itemsIndexed(issues) { index, issue ->
            val callbacks = IssueItemCallbacks(
                onIssueClicked,
                {
                    // While multi-select mode is on, this callback cancels it; otherwise it calls
                    // toggleIssueMultiSelectMode instead.
                    if (isMultiSelectionModeOn) {
                        issuesViewModel?.cancelMultiSelectMode()
                    } else {
                        issuesViewModel?.toggleIssueMultiSelectMode()
                    }
                },
                {
                    // Selection is tracked by the issue's uid string, the same key used for
                    // selectedIssueUid and selectedIssuesUids below.
                    issuesViewModel?.toggleIssueSelected(issue.uid.uidString)
                }
            )
            // The row gets two separate flags: whether it is the single selected issue, and
            // whether its uid is in the multi-selection set.
            IssueItem(
                issue,
                isMultiSelectionModeOn,
                selectedIssueUid == issue.uid.uidString,
                selectedIssuesUids.contains(issue.uid.uidString),
                callbacks
            )
            // No divider after the last item
            if (index != issues.size - 1) {
                AlloyDivider.AlloyHorizontalDivider(Modifier.padding(horizontal = 16.dp))
            }
        }
    }
}

/**
 * Screen-level entry point that wires the view model's state to the layout. allowMultiSelection
 * can force the list out of multi-select display even when the view model's flag is on.
 */
@Composable
fun IssuesListComposable(
    issuesViewModel: IssuesViewModel,
    elevation: Dp = Dimens.spacingXS,
    showCreateButton: Boolean = true,
    showLoadingIndicator: Boolean = true,
    allowMultiSelection: Boolean = true,
    callbacks: IssuesListCallbacks
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = FocusRequester()
    // NotInitialized is the initial value, so the first frame shows the loading ring, if enabled,
    // until issuesState emits.
    val issueViewState = issuesViewModel.issuesState.collectAsState(initial = IssuesViewModel.IssueViewState.NotInitialized)
    val filtersState = issuesViewModel.searchSortFilterOptionsState.collectAsState(initial = SearchSortFilterOptions())
    val isMultiSelectModeOn = issuesViewModel.isIssueMultiSelectModeState.collectAsState(initial = false)
    val selectedIssueUidState = issuesViewModel.selectedIssueUid.collectAsState(initial = null)
    val selectedIssuesUidsState = issuesViewModel.issuesSelectedState.collectAsState(initial = setOf())

    // Runs on viewModelScope, so the job is tied to the view model's lifetime rather than to this
    // composition. The caller receives the canCreateIssues result and decides what to do with it.
    val onCreateButtonClicked: () -> Unit = {
        issuesViewModel.viewModelScope.launch {
            callbacks.onCreateIssueButtonClick(issuesViewModel.canCreateIssues())
        }
    }
    val onSearchAction: (String) -> Unit = { query: String ->
        // A trailing space after more than two characters counts as a search click
        if (query.length > 2) {
            // The substring takes only the last character. For "abc " (length 4) analytics is
            // sent; for "ab " (length 3) it is also sent, since the space is counted in the
            // length; for "a " (length 2) it is not.
            val querySubEnd = query.substring(query.length - 1, query.length)
            if (querySubEnd == " ") {
                issuesViewModel.sendSearchClickAnalytics(query)
            }
        }
        issuesViewModel.setSearchQuery(query)
    }

    AlloyTheme {
        Surface(modifier = Modifier.fillMaxSize(), elevation = elevation) {
            Box(contentAlignment = Alignment.BottomEnd) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The shown text comes from the filter options' searchQuery, with null turned
                    // into an empty field.
                    SearchBar(
                        onSearchAction,
                        callbacks.onClearSearchClick,
                        focusRequester,
                        focusManager,
                        filtersState.value.searchQuery.orEmpty()
                    )

                    // Any view state other than NotInitialized or Data renders nothing below the
                    // search bar.
                    when (val uiState = issueViewState.value) {
                        is IssuesViewModel.IssueViewState.NotInitialized -> {
                            // With showLoadingIndicator false, the NotInitialized state leaves the
                            // area blank.
                            if (showLoadingIndicator) {
                                AlloyProgressIndicator.AlloyProgressIndicatorRing(
                                    modifier = Modifier.fillMaxSize()
                                )
                            }
                        }
                        is IssuesViewModel.IssueViewState.Data -> {
                            val issues = uiState.issuesLightList
                            // This is called during composition, so it runs on every recomposition
                            // of this branch, and can repeat the same count.
                            callbacks.onIssueCountUpdated(issues.size)
                            if (issues.isEmpty()) {
                                // The first argument is true only when the filter options equal a
                                // freshly constructed SearchSortFilterOptions, meaning no search
                                // or filter differs from the defaults. The button clears the query
                                // in the view model first, then tells the caller to clear its
                                // filters.
                                EmptyState(
                                    filtersState.value == SearchSortFilterOptions(),
                                    onButtonClick = {
                                        issuesViewModel.clearSearchQuery()
                                        callbacks.onClearFiltersClick()
                                    }
                                )
                            } else {
                                LazyIssueList(
                                    issues = issues,
                                    onIssueClicked = callbacks.onIssueClicked,
                                    selectedIssueUid = selectedIssueUidState.value,
                                    selectedIssuesUids = selectedIssuesUidsState.value,
                                    isMultiSelectionModeOn = allowMultiSelection && isMultiSelectModeOn.value,
                                    issuesViewModel = issuesViewModel
                                )
                            }
                        }
                        else -> {
                        }
                    }
                }

                // The button sits at the Box's bottom-end alignment, padded 20.dp from the edges,
                // on top of the column.
                if (showCreateButton) {
                    AlloyFab.AlloyFloatActionButton(
                        onClick = onCreateButtonClicked,
                        modifier = Modifier.padding(20.dp),
                        icon = painterResource(R.drawable.ic_plus),
                        enabled = true,
                    )
                }
            }
        }
    }
}

/**
 * Renders the same layout with fixed sample data and no-op callbacks, so it needs no
 * IssuesViewModel.
 */
@Composable
private fun IssuesListComposablePreview() {
    val focusManager = LocalFocusManager.current
    val focusRequester = FocusRequester()

    // The list holds one item with no display id and pin code "O", then ten "Demo Issue" items.
    // Each of those gets a display id from 0 to 999 and a randomly chosen IssueStatus key, so the
    // content changes on every run.
    val fullList = buildList<IssueLightListModel> {
        add(
            IssueLightListModel(
                uid = GGIssueUid(""),
                title = "Offline Issue",
                displayId = null,
                status = IssueStatus.OPEN.key,
                assignee = "Assignee name",
                typePinCode = "O"
            )
        )
        repeat(10) {
            add(
                IssueLightListModel(
                    uid = GGIssueUid(""),
                    title = "Demo Issue",
                    displayId = Random.nextLong(1000),
                    status = IssueStatus.entries.toTypedArray().random().key,
                    assignee = "Assignee name",
                    typePinCode = "DWC"
                )
            )
        }
    }

    AlloyTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            Box(contentAlignment = Alignment.BottomEnd) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    SearchBar(
                        {}, {}, focusRequester, focusManager, ""
                    )
                    if (fullList.isEmpty()) {
                        EmptyState(false)
                    } else {
                        // No view model is passed, so the rows' multi-select and selection
                        // callbacks have no effect here.
                        LazyIssueList(
                            issues = fullList
                        )
                    }
                }
                // The button's onClick is empty, so tapping it does nothing in this sample.
                AlloyFab.AlloyFloatActionButton(
                    onClick = { },
                    modifier = Modifier.padding(20.dp),
                    icon = painterResource(R.drawable.ic_plus),
                    enabled = true,
                )
            }
        }
    }
}
