/*
 * Adapts SearchSortFilterOptions.searchSortFilter to a two-argument function type, so it can be
 * passed wherever a (list, options) combiner is expected. It adds no logic of its own.
 */
package com.ixlebex.android.issues

import com.ixlebex.android.components.issues.models.SearchSortFilterOptions
import com.ixlebex.android.domain.issues.IssueModel

//perform local search filter and sort
class SearchResultsCombiner : (List<IssueModel>,
                               SearchSortFilterOptions) -> List<IssueModel> {

    override fun invoke(list: List<IssueModel>,
                        searchSortFilterOptions: SearchSortFilterOptions)
                        : List<IssueModel> {
        return SearchSortFilterOptions.searchSortFilter(list, searchSortFilterOptions)
    }
}
