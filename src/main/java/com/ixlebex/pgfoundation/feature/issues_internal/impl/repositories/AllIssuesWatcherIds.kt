/*
 * Reads the watcher id list from a SelectAllIssues row, as a stateless singleton usable wherever a
 * row-to-ids function is expected.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.sqldelight.project.SelectAllIssues

@Suppress("UNUSED")
internal object AllIssuesWatcherIds : Function1<SelectAllIssues, List<OxygenUid>> {
    override fun invoke(row: SelectAllIssues): List<OxygenUid> = row.watcherIds
}
