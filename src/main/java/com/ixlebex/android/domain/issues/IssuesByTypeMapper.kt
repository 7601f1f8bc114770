/*
 * Converts raw issues to domain issues by handing the whole list to the repository's issuesMapper.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.feature.issues.models.GGIssueModel

internal class IssuesByTypeMapper(
    private val repository: IssuesRepository
) : (List<GGIssueModel>) -> List<IssueModel> {

    override fun invoke(issues: List<GGIssueModel>): List<IssueModel> = repository.issuesMapper(issues)
}
