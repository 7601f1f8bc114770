/*
 * Orders statuses ascending by IssueStatus.order, putting DRAFT first and the legacy statuses
 * after CLOSED.
 */
package com.ixlebex.android.components.issues

/**
 * Sort by ordered status
 */
class IssueStatusOrderedStatusesComparator : Comparator<IssueStatus> {
    override fun compare(issueStatus1: IssueStatus, issueStatus2: IssueStatus) =
            compareValues(IssueStatus.order(issueStatus1), IssueStatus.order(issueStatus2))
}
