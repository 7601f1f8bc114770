/*
 * Holds no state: it names one download sync state key and supplies the kotlinx serializer for
 * that state's payload.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.GGPhotoTagsSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Stores the GG_PHOTO_TAGS download state as a [GGPhotoTagsSyncStatePayload].
 */
object PhotoTagSyncStateSerialization : DownloadSyncStateSerialization<GGPhotoTagsSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.GG_PHOTO_TAGS

    /**
     * Taken from the plugin-generated companion serializer().
     */
    override val serializer: KSerializer<GGPhotoTagsSyncStatePayload> = GGPhotoTagsSyncStatePayload.serializer()
}
