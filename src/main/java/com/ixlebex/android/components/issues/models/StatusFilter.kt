/*
 * Predicate that keeps issues whose status string equals the selected status key; with no selected
 * status, every issue passes.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueModel

internal class StatusFilter(private val options: SearchSortFilterOptions?) : (IssueModel) -> Boolean {
    override fun invoke(issue: IssueModel): Boolean {
        return options?.status?.let { status ->
            status.key == issue.status
        } ?: true
    }
}
