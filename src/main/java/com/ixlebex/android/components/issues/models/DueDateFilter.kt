/*
 * Predicate wrapper that hands each issue to isIssueValidByDueDateFilter with the options' due
 * preset and range; null options keep every issue.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueModel

internal class DueDateFilter(private val options: SearchSortFilterOptions?) : Function1<IssueModel, Boolean> {
    override fun invoke(issue: IssueModel): Boolean {
        return SearchSortFilterOptions.isIssueValidByDueDateFilter(issue,
            options?.dueDate,
            options?.dueDateRange)
    }
}
