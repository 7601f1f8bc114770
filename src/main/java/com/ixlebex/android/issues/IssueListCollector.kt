package com.ixlebex.android.issues

import com.ixlebex.android.domain.issues.IssueModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the searched and sorted issues into the view model's issues state.
 */
class IssueListCollector (private val viewModel: IssuesViewModel) : FlowCollector<List<IssueModel>> {
    override suspend fun emit(value: List<IssueModel>) {
        // Full models fill the first slot, and the light list stays empty.
        viewModel._issuesState.emit(IssuesViewModel.IssueViewState.Data(
            value, emptyList()))
    }
}
