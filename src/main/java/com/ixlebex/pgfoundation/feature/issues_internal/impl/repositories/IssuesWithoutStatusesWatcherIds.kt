/*
 * Maps a WithoutGGIssueStatuses row to its watcherIds list; the object holds no state, so one
 * instance serves every call.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.sqldelight.project.WithoutGGIssueStatuses

@Suppress("UNUSED")
internal object IssuesWithoutStatusesWatcherIds : Function1<WithoutGGIssueStatuses, List<OxygenUid>> {
    override fun invoke(row: WithoutGGIssueStatuses): List<OxygenUid> = row.watcherIds
}
