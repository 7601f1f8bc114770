/*
 * Predicate that matches an issue's type category against the category selected in the options.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueModel

internal class CategoryFilter(private val options: SearchSortFilterOptions?) : (IssueModel) -> Boolean {
    override fun invoke(issue: IssueModel): Boolean {
        // With no options or no category, every issue passes; an issue without a type never
        // matches a selected category.
        return options?.category?.let { category ->
            issue.type?.categoryUid?.uidString == category.uid
        } ?: true
    }
}
