/*
 * Turns fetched issue models into domain issues, each with its issue type, assignees and watchers
 * looked up through the ReferenceRepository, and reports how many requested uids had no fetched
 * issue.
 */
package com.ixlebex.android.domain.references

import com.ixlebex.android.domain.issues.IssueListAndMissingCount
import com.ixlebex.android.domain.issues.getAssignees
import com.ixlebex.android.domain.issues.getWatchers
import com.ixlebex.android.domain.issues.toDomain
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueModel

internal class IssuesResultMapper(
    private val issueUids: List<String>,
    private val repository: ReferenceRepository
) : (List<GGIssueModel>) -> IssueListAndMissingCount {
    override fun invoke(issues: List<GGIssueModel>) =
        IssueListAndMissingCount(
            issues.map { issue ->
                val type = issue.typeUid?.let { uid ->
                    repository.issueTypeRepository()
                        .getIssueType(uid).maybe()
                        ?.toDomain()
                }
                val watchers = issue.getWatchers(
                    repository.userRepository(),
                    repository.roleRepository(),
                    repository.companyRepository()
                )
                issue.toDomain(
                    type,
                    issue.getAssignees(
                        repository.userRepository(),
                        repository.roleRepository(),
                        repository.companyRepository()
                    ),
                    watchers
                )
            },
            issueUids.size - issues.size
        )
}
