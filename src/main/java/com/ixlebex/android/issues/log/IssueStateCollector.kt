/*
 * Renders issue view states onto the issues log screen. An uninitialised state only shows the
 * loading indicator. A data state hides it and then shows the mapped list, count, map icon and
 * empty state. The collector shares the view model's shouldResetListPosition flag and keeps
 * scrolling to the top until the first row is fully visible, then clears the flag.
 */
package com.ixlebex.android.issues.log

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlebex.android.domain.issues.toLightModel
import com.ixlebex.android.extensions.scrollToPositionIfNotCompletelyVisible
import com.ixlebex.android.issues.IssuesViewModel
import com.ixlebex.android.issues.databinding.FragmentIssuesLogBinding
import kotlinx.coroutines.flow.FlowCollector

internal class IssueStateCollector(
    private val fragment: IssuesLogFragment,
    private val viewBinding: FragmentIssuesLogBinding,
    private val layoutManager: LinearLayoutManager,
) : FlowCollector<IssuesViewModel.IssueViewState> {

    override suspend fun emit(value: IssuesViewModel.IssueViewState) {
        if (value is IssuesViewModel.IssueViewState.NotInitialized) {
            fragment.binding.loadingIndicator.visibility = View.VISIBLE
        } else if (value is IssuesViewModel.IssueViewState.Data) {
            fragment.binding.loadingIndicator.visibility = View.GONE

            // Maps to light models in a fresh list, so each emission hands the adapter a new list
            // instance.
            val updatedList = value.issuesList.map { issue ->
                issue.toLightModel()
            }.toMutableList()

            // The search text is set before submission, so rows bound from this list see the
            // current query.
            fragment.issuesLogAdapter.updateSearchText(fragment.viewModel.getCurrentSearchedText())
            // With equal sizes, for example 5 shown and 5 new, clearing first makes the next
            // submission a full replacement rather than a diff against the old list.
            if (updatedList.size == fragment.issuesLogAdapter.itemCount) {
                fragment.issuesLogAdapter.submitList(null)
            }
            // The flag is read now because the commit callback runs after diffing, and by then the
            // check below may already have cleared it.
            val resetListPosition = fragment.viewModel.shouldResetListPosition
            fragment.issuesLogAdapter.submitList(updatedList) {
                if (resetListPosition) {
                    viewBinding.recyclerView.scrollToPosition(0)
                }
            }
            viewBinding.appBarLayout.displayCount = updatedList.size
            fragment.updateGeoMapIcon()

            // The flag is cleared only once row 0 is completely visible. Otherwise it stays set,
            // and each later data emission tries the scroll again.
            if (fragment.viewModel.shouldResetListPosition) {
                viewBinding.recyclerView.scrollToPositionIfNotCompletelyVisible(0)
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    fragment.viewModel.shouldResetListPosition = false
                }
            }

            fragment.setUpEmptyState(updatedList.isEmpty())
        }
    }
}
