/*
 * Declares storage access for issue watchers: a list query over every watcher model, bulk removal
 * keyed by a list of issue uids, and insert-or-update of one project watcher record.
 */
package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueWatcherModel
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueWatcher

interface GGIssueWatcherRepository {
    fun all(): ListQuery<GGIssueWatcherModel>
    fun deleteForIssueUids(uids: List<GGIssueUid>)
    fun upsert(item: GGIssueWatcher)
}
