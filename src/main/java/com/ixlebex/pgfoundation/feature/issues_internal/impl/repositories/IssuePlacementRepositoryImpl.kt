/*
 * Stores issue placements for a project. Reads come from selectAll, whose columns are turned into
 * IssuePlacementModel by placementMapper and wrapped in a ListQuery. Writes upsert whole
 * IssuePlacement rows, and deletion by issue uid goes through the base class's chunkedTransaction.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.issues.models.IssuePlacementModel
import com.ixlebex.pgfoundation.feature.issues.project.IssuePlacement
import com.ixlebex.pgfoundation.feature.issues.project.IssuePlacementQueries
import com.ixlebex.pgfoundation.feature.issues.repositories.IssuePlacementRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable

internal class IssuePlacementRepositoryImpl(
    projectUid: ProjectUid,
    private val queries: IssuePlacementQueries
) : ProjectScopedRepository<IssuePlacement>(projectUid),
    Upsertable<IssuePlacement>, IssuePlacementRepository {
    /**
     * Base-class transactions, including the one chunkedTransaction opens, run on these placement
     * queries.
     */
    override val transacter: Transacter = queries
    override fun all(): ListQuery<IssuePlacementModel> = ListQuery(
        queries.selectAll(::placementMapper)
    )

    /**
     * The uid list and `queries::delete` are handed to the base class's chunkedTransaction, which
     * invokes delete on the list. An empty list is passed through as is.
     */
    override fun deleteForIssueUids(uids: List<GGIssueUid>) {
        chunkedTransaction(uids, queries::delete)
    }

    override fun upsert(item: IssuePlacement) {
        queries.upsert(item)
    }

    /**
     * Parameters follow selectAll's column order. Type, lineage URN and created-at version may be
     * null and are copied as they come.
     */
    internal fun placementMapper(
        issueUid: GGIssueUid,
        placementType: String?,
        lineageUrn: String?,
        createdAtVersion: Long?
    ): IssuePlacementModel =
        IssuePlacementModel(
            uid = issueUid,
            type = placementType,
            lineageUrn = lineageUrn,
            createdAtVersion = createdAtVersion
        )
}
