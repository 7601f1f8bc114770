/*
 * Converts raw issues to domain issues through the repository's issuesMapper.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.feature.issues.models.GGIssueModel

internal class IssuesListMapper(private val repository: IssuesRepository) : (List<GGIssueModel>) -> List<IssueModel> {

  override fun invoke(issues: List<GGIssueModel>) = repository.issuesMapper(issues)
}
