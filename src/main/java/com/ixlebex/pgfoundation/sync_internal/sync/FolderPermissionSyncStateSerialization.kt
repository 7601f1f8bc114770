/*
 * Ties folder-permission sync state to the sync-token payload format under its own storage key.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

@ExperimentalPGFeature
object FolderPermissionSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    /**
     * DownloadSyncStateSyncRequestManager fetches and persists the saved token under this key.
     */
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.FOLDER_PERMISSIONS

    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
