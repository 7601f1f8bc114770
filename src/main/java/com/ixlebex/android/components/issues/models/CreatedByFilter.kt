/*
 * Predicate that keeps every issue when no creator is chosen, and otherwise keeps only issues
 * whose createdBy equals that user's id.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueModel

internal class CreatedByFilter(
    private val options: SearchSortFilterOptions?
) : Function1<IssueModel, Boolean> {
    override fun invoke(issue: IssueModel): Boolean {
        val createdBy = options?.createdBy ?: return true
        return issue.createdBy == createdBy.autodeskId
    }
}
