/*
 * Answers the two CheckSyncStatusProvider questions about a DownloadSyncStateKey by passing each
 * one straight to the download sync state repository. Results come from the repository on every
 * call, with no caching or added logic here.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.repositories.ProjectDownloadSyncStateRepositoryImpl

class SyncStatusProvider(private val downloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl) :
    CheckSyncStatusProvider {
    override fun isSyncTokenDirtyOrFailed(downloadSyncStateKey: DownloadSyncStateKey): Boolean {
        return downloadSyncStateRepository.isDirtyOrFailed(downloadSyncStateKey)
    }

    override fun isSyncTokenDirty(downloadSyncStateKey: DownloadSyncStateKey): Boolean {
        return downloadSyncStateRepository.isDirty(downloadSyncStateKey)
    }
}
