/*
 * Keeps only the active issue types and converts each to its domain model, in input order; an
 * empty input gives an empty list.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueTypeModel

internal object ActiveIssueTypesMapper : (List<GGIssueTypeModel>) -> List<IssueTypeModel> {

    override fun invoke(issueTypes: List<GGIssueTypeModel>) =
            issueTypes
                    .filter { it.isActive }
                    .map { it.toDomain() }
}
