/*
 * A singleton DownloadSyncStateSerialization whose two properties, fixed at initialization, give
 * the state key and payload serializer.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Stores the GG_PHOTO_PERMISSIONS download state as a [SyncTokenSyncStatePayload].
 */
object PhotosPermissionsSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    /**
     * This key shares its payload type with GG_PHOTOS.
     */
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.GG_PHOTO_PERMISSIONS

    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
