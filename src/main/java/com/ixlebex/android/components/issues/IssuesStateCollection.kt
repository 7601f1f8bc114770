/*
 * Collects the issue-list state, showing the loading indicator until data arrives and then hiding
 * it and displaying the issues.
 */
package com.ixlebex.android.components.issues

import android.view.View

internal suspend fun collectIssuesState(fragment: IssueReferenceLogPickerFragment) {
    fragment.viewModel.issuesState.collect { state ->
        when (state) {
            is IssuesReferencesViewModel.IssueState.NotInitialized -> {
                fragment.binding.loadingIndicator.visibility = View.VISIBLE
            }
            is IssuesReferencesViewModel.IssueState.Data -> {
                fragment.binding.loadingIndicator.visibility = View.GONE
                fragment.showIssues(state.issuesList)

                // This runs on every Data emission, so the type name is requested again each time
                // the list changes.
                val seedUid = fragment.navArgs.typeUid
                if (seedUid != null) {
                    fragment.viewModel.getTypeName(seedUid)
                }
            }
        }
    }
}
