/*
 * Predicate that hands the creation-date check to SearchSortFilterOptions, passing both the single
 * date and the date range, either of which may be null.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueModel

internal class CreateDateFilter(private val options: SearchSortFilterOptions?) : (IssueModel) -> Boolean {
    override fun invoke(issue: IssueModel): Boolean {
        return SearchSortFilterOptions.isIssueValidByCreationDateFilter(
            issue,
            options?.createDate,
            options?.createDateRange
        )
    }
}
