/*
 * Compares statuses ascending by IssueStatus.order.
 */
package com.ixlebex.android.components.issues

/**
 * Sort by status order.
 */
class IssueStatusSpecialComparator : Comparator<IssueStatus> {
    /**
     * OPEN has order 1 and CLOSED 8, so OPEN sorts first.
     */
    override fun compare(issueStatus1: IssueStatus, issueStatus2: IssueStatus) =
            // ascending
            compareValues(IssueStatus.order(issueStatus1), IssueStatus.order(issueStatus2))
}
