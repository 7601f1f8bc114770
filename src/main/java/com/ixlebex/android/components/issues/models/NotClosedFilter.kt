/*
 * Predicate that, when the not-closed flag is true, rejects issues whose status equals the closed
 * status key.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.domain.issues.IssueModel

internal class NotClosedFilter(private val options: SearchSortFilterOptions?) : (IssueModel) -> Boolean {
    override fun invoke(issue: IssueModel): Boolean {
        // A false or null flag lets every issue through, closed ones included.
        return options?.notClosed?.let { notClosed ->
            !notClosed || issue.status != IssueStatus.CLOSED.key
        } ?: true
    }
}
