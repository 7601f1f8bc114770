/*
 * Returns the watcherIds property of a WithoutGGIssueStatuses row, as a stateless singleton usable
 * wherever a row-to-ids function is expected.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.sqldelight.project.WithoutGGIssueStatuses

@Suppress("UNUSED")
internal object IssuesWithStatusesWatcherIds : Function1<WithoutGGIssueStatuses, List<OxygenUid>> {
    override fun invoke(row: WithoutGGIssueStatuses): List<OxygenUid> = row.watcherIds
}
