/*
 * Declares storage access for per-issue custom field entries: a list query over every model, bulk
 * removal by a list of issue uids, and insert-or-update of one project custom field record.
 */
package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldModel
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomField

interface GGIssueCustomFieldRepository {
    fun all(): ListQuery<GGIssueCustomFieldModel>
    fun deleteForIssueUids(uids: List<GGIssueUid>)
    fun upsert(item: GGIssueCustomField)
}
