/*
 * Stores the issue assignee rows of one project through SQLDelight generated queries and reads
 * them back as assignee models. Single writes go straight to the upsert query. Bulk deletes by
 * issue uid go through the inherited chunkedTransaction helper. Reads map each selected row with
 * assigneeMapper.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueAssigneeTypeEnum
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueAssigneeModel
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueAssignee
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueAssigneesQueries
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueAssigneeRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable

class GGIssueAssigneeRepositoryImpl(
    projectUid: ProjectUid,
    private val queries: GGIssueAssigneesQueries
) : ProjectScopedRepository<GGIssueAssignee>(projectUid),
    Upsertable<GGIssueAssignee>, GGIssueAssigneeRepository {
    /**
     * The generated queries object also serves as the Transacter, so inherited transaction helpers
     * run against the same database as these queries.
     */
    override val transacter: Transacter = queries

    override fun upsert(item: GGIssueAssignee) {
        queries.upsert(item)
    }

    override fun deleteForIssueUids(uids: List<GGIssueUid>) {
        chunkedTransaction(uids, queries::deleteByIssueUid)
    }

    override fun all(): ListQuery<GGIssueAssigneeModel> {
        return ListQuery(queries.selectAll(::assigneeMapper))
    }

    internal fun assigneeMapper(
        assignedToUid: OxygenUid,
        assignedToType: String,
        issueUid: GGIssueUid
    ): GGIssueAssigneeModel {
        // The issue uid column is not carried into the model. When value() cannot resolve a type
        // string it returns null, so an unrecognised type string yields USER rather than a
        // failure.
        return GGIssueAssigneeModel(
            uid = assignedToUid,
            type = GGIssueAssigneeTypeEnum.value(assignedToType)?: GGIssueAssigneeTypeEnum.USER,
        )
    }
}
