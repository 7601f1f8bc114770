package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueModel

internal class SearchQueryFilter(private val options: SearchSortFilterOptions?) : (IssueModel) -> Boolean {
    /**
     * A null query passes every issue; a blank query or doubled spaces yields an empty term, which
     * every issue contains.
     */
    override fun invoke(issue: IssueModel): Boolean {
        // an issue matches if any space-separated term is found in its title or display id
        return options?.searchQuery?.let { query ->
            query.trim().split(' ').any { subQuery ->
                issue.title.contains(subQuery, ignoreCase = true) ||
                issue.displayId.toString().contains(subQuery, ignoreCase = true)
            }
        } ?: true
    }
}
