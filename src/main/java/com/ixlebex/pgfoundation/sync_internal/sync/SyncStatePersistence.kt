package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey

/**
 * Persistence methods for sync tokens.
 */
interface SyncStatePersistence {
    /**
     * Retrieve the [AnyDownloadSyncState] for the given
     * [DownloadSyncStateKey] value, or null if the
     * [DownloadSyncStateKey] has no corresponding
     * [AnyDownloadSyncState].
     */
    fun fetchSyncState(key: DownloadSyncStateKey): AnyDownloadSyncState?

    /**
     * Sets the given [DownloadSyncStateKey]s' corresponding
     * [AnyDownloadSyncState]s to null.
     */
    fun deleteSyncStateKeys(downloadSyncStateKeys: List<DownloadSyncStateKey>)

    /**
     * Saves [newState]. This method will overwrite the
     * [AnyDownloadSyncState] previously saved for [newState]'s key.
     */
    fun persistSyncState(newState: AnyDownloadSyncState)
}
