package com.ixlebex.android.domain.issues

/**
 * Data class to contain a list of issues and the count for missing issues.
 */
data class IssueListAndMissingCount(
    val issueList: List<IssueModel>,
    val issuesMissing: Int
)
