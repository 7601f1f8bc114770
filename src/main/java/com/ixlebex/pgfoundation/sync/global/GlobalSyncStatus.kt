/*
 * States of a global sync run; only CompleteError carries data, which is the download error that
 * ended the run.
 */
package com.ixlebex.pgfoundation.sync.global

import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError

sealed class GlobalSyncStatus {
    object SyncStarting : GlobalSyncStatus()
    object Syncing : GlobalSyncStatus()
    object Ready : GlobalSyncStatus()
    object CompleteSuccess : GlobalSyncStatus()
    object CompleteCanceled : GlobalSyncStatus()
    data class CompleteError(val error: DownloadSyncError) : GlobalSyncStatus()

    /**
     * True for the three terminal states, which GlobalSync checks to skip remaining tasks.
     */
    fun isCompleted(): Boolean {
        return this is CompleteSuccess || this is CompleteCanceled || this is CompleteError
    }
}
