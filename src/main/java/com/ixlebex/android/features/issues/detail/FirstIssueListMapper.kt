/*
 * Reduces the issue lists fetched by IssueListLookup to the first one, wrapped in an Optional; an
 * empty list hands Optional.of a null from firstOrNull.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.IssueList

object FirstIssueListMapper : (List<IssueList>) -> Optional<IssueList> {
    override fun invoke(issueLists: List<IssueList>): Optional<IssueList> {
        return Optional.of(issueLists.firstOrNull())
    }
}
