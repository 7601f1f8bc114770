/*
 * Predicate that keeps issues whose location uid appears in the selected locations.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueModel

internal class LocationFilter(private val options: SearchSortFilterOptions?) : (IssueModel) -> Boolean {
    override fun invoke(issue: IssueModel): Boolean {
        // Null options or a null list accept every issue; an empty list rejects all, since any
        // returns false.
        return options?.let{
            it.locations?.let { locations ->
                locations.any { uid -> uid == issue.locationUid }
            } ?: true
        } ?: true
    }
}
