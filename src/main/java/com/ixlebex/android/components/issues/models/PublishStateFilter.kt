/*
 * Predicate that filters issues by the publication state chosen in the options, passing all issues
 * when no state is chosen.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueModel

internal class PublishStateFilter(private val options: SearchSortFilterOptions?) : (IssueModel) -> Boolean {
    override fun invoke(issue: IssueModel): Boolean {
        return options?.publishState?.let { publishState ->
            when (publishState) {
                IssuePublishState.BOTH -> true
                // isPublished is compared to true and false explicitly, so an issue with a null
                // flag passes only under BOTH.
                IssuePublishState.PUBLISHED -> issue.isPublished == true
                IssuePublishState.UNPUBLISHED -> issue.isPublished == false
            }
        } ?: true
    }
}
