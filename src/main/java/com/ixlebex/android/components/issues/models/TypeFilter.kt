/*
 * Predicate that keeps issues whose type uid string equals the selected type uid; without a
 * selected type, all issues pass.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueModel

internal class TypeFilter(private val options: SearchSortFilterOptions?) : (IssueModel) -> Boolean {
    override fun invoke(issue: IssueModel): Boolean {
        return options?.type?.let { type ->
            issue.type?.uid?.uidString == type.uid
        } ?: true
    }
}
