/*
 * Gives a download sync its run condition from the repository's check for stored sync states of
 * the given keys.
 */
package com.ixlebex.pgfoundation.syncStatus

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.repositories.ProjectDownloadSyncStateRepositoryImpl
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperationCondition

internal open class SyncStatusOperationCondition(
    downloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl,
    downloadSyncStateKeys: List<DownloadSyncStateKey>
) : DownloadSyncOperationCondition {
    /**
     * Evaluated once at construction, so later repository changes do not alter it.
     */
    override val shouldRun: Boolean =
        downloadSyncStateRepository.hasAnySyncStateForKeys(downloadSyncStateKeys)
}
