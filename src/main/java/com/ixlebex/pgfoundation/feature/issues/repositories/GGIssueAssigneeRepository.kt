/*
 * Declares storage access for issue assignees: a list query over every assignee model, bulk
 * removal keyed by a list of issue uids, and insert-or-update of one project assignee record.
 */
package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueAssigneeModel
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueAssignee

interface GGIssueAssigneeRepository {
    fun all(): ListQuery<GGIssueAssigneeModel>
    fun deleteForIssueUids(uids: List<GGIssueUid>)
    fun upsert(item: GGIssueAssignee)
}
