/*
 * Predicate that keeps issues whose root cause uid string equals the selected root cause uid; with
 * no selection, every issue passes.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueModel

internal class RootCauseFilter(private val options: SearchSortFilterOptions?) : (IssueModel) -> Boolean {
    override fun invoke(issue: IssueModel): Boolean {
        return options?.rootCause?.let { rootCause -> issue.rootCause?.uid?.uidString == rootCause.uid } ?: true
    }
}
