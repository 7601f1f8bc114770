/*
 * Predicate that keeps issues whose status equals the key of any status in the selected list.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueModel

internal class StatusesListFilter(private val options: SearchSortFilterOptions?) : (IssueModel) -> Boolean {
    override fun invoke(issue: IssueModel): Boolean {
        // A null list passes all issues, while an empty list rejects all of them.
        return options?.statusesList?.let { statuses ->
            statuses.any { status ->
                status.key == issue.status
            }
        } ?: true
    }
}
