/*
 * Sets the toolbar title. In create mode it shows a fixed create title and never collects.
 * Otherwise it follows the issue state: a display id gives a numbered title and a matching drawer
 * title, and no id gives the new-issue title.
 */
package com.ixlebex.android.issues.details

import com.ixlebex.android.issues.R

internal suspend fun IssueDetailsFragment.collectIssueToolbarTitle() {
    if (navArgs.isCreate) {
        setUpToolbar(getString(R.string.issues_create))
    } else {
        viewModel.issueState.collect { issue ->
            val displayId = issue?.displayId?.toLong()
            if (displayId != null) {
                setUpToolbar(getString(R.string.issues_details_title, displayId))
                _issueElephantDrawerTitle.emit(
                    getString(R.string.issues_details_elephant_title, displayId)
                )
            } else {
                setUpToolbar(getString(R.string.issues_details_title_new))
            }
        }
    }
}
