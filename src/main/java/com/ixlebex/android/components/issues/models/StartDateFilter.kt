/*
 * Predicate that hands the start-date check to SearchSortFilterOptions, passing both the single
 * date and the date range, either of which may be null.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueModel

internal class StartDateFilter(private val options: SearchSortFilterOptions?) : (IssueModel) -> Boolean {
    override fun invoke(issue: IssueModel): Boolean {
        return SearchSortFilterOptions.isIssueValidByStartDateFilter(
            issue,
            options?.startDate,
            options?.startDateRange
        )
    }
}
