/*
 * Collects the same required-fields events, reacting only to ShowToastRequiredType.
 */
package com.ixlebex.android.issues.details

internal suspend fun IssueDetailsFragment.collectToastRequiredType() {
    viewModel.requiredFieldsEvent.collect { event ->
        if (event == IssueDetailsViewModel.RequiredFieldEvents.ShowToastRequiredType) {
            showToastIssueType()
        }
    }
}
