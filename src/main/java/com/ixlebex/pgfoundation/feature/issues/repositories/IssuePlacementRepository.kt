/*
 * Declares storage for issue placements: read all as a ListQuery of models, upsert one
 * IssuePlacement row, and delete rows by issue uids.
 */
package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.issues.models.IssuePlacementModel
import com.ixlebex.pgfoundation.feature.issues.project.IssuePlacement

interface IssuePlacementRepository {
    fun all(): ListQuery<IssuePlacementModel>
    fun upsert(item: IssuePlacement)
    fun deleteForIssueUids(uids: List<GGIssueUid>)
}
