/*
 * Reads the watcher id list from a ForGGIssueUids row; as a stateless singleton it can be shared
 * by every query that needs it.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.sqldelight.project.ForGGIssueUids

@Suppress("UNUSED")
internal object IssuesWatcherIds : Function1<ForGGIssueUids, List<OxygenUid>> {
    override fun invoke(row: ForGGIssueUids): List<OxygenUid> = row.watcherIds
}
