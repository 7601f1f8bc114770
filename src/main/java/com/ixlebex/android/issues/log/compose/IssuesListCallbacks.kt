package com.ixlebex.android.issues.log.compose

/**
 * What the issues list reports to its host. Every callback defaults to doing nothing, so a host
 * passes only the ones it handles.
 */
data class IssuesListCallbacks(
    val onCreateIssueButtonClick: (isAllowedToCreateIssues: Boolean) -> Unit = {},
    val onClearSearchClick: () -> Unit = {},
    val onIssueCountUpdated: (issueCount: Int) -> Unit = {},
    val onClearFiltersClick: () -> Unit = {},
    val onIssueClicked: (issueUid: String) -> Unit = {},
)

/**
 * What one issue row reports: a tap with the issue uid, a long press, and a tap while
 * multi-selection is on.
 */
data class IssueItemCallbacks(
    val onClick: (issueUid: String) -> Unit = {},
    val onLongClick: () -> Unit = {},
    val onIssueSelection: () -> Unit = {},
)
