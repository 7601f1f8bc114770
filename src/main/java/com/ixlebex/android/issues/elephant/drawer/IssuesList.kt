/*
 * Renders the issues drawer list from the view model's issue state. It shows nothing until a Data
 * state arrives. It then picks between an empty-state illustration and the shared list composable.
 * The list gets the view model and callbacks that turn an issue count into a titled string for
 * onTitleUpdated, pass on issue clicks and clear the search query.
 */
package com.ixlebex.android.issues.elephant.drawer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.emptystate.AlloyEmptyState
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.issues.IssuesViewModel
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.log.compose.IssuesListCallbacks
import com.ixlebex.android.issues.log.compose.IssuesListComposable

@Composable
fun IssuesList(
    viewModel: IssuesViewModel,
    onTitleUpdated: (String) -> Unit = {},
    onIssueClicked: (String) -> Unit = {}
) {
    // The initial NotInitialized value and any state other than Data render nothing, so the screen
    // stays blank until data is emitted.
    val state by viewModel.issuesState.collectAsState(IssuesViewModel.IssueViewState.NotInitialized)

    val title = stringResource(R.string.issues)
    // Keyed on the callback and the resolved title so the same lambda is reused across
    // recompositions. A count of 3 produces the title followed by " (3)".
    val onTitleUpdatedWithTitle = remember(onTitleUpdated, title) {
        { count: Int -> onTitleUpdated("$title ($count)") }
    }
    val callbacks = IssuesListCallbacks(
        onIssueCountUpdated = onTitleUpdatedWithTitle,
        onIssueClicked = onIssueClicked,
        onClearSearchClick = { viewModel.clearSearchQuery() },
    )

    (state as? IssuesViewModel.IssueViewState.Data)?.let {
        // The empty illustration appears only when the list is empty and no filters are enabled.
        // An empty filtered list still goes to the list composable, which carries the clear-search
        // callback.
        if (it.issuesLightList.isEmpty() && !viewModel.isFiltersEnabled()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                AlloyEmptyState.AlloyEmptyState(
                    title = stringResource(id = R.string.issues_no_issues_on_this_view),
                    image = painterResource(id = R.drawable.illustration_folder_empty_grey),
                    description = stringResource(R.string.issues_no_issues_on_this_view_description),
                )
            }
        } else {
            IssuesListComposable(
                issuesViewModel = viewModel,
                elevation = Dimens.none,
                showCreateButton = false,
                callbacks = callbacks
            )
        }
    }
}
