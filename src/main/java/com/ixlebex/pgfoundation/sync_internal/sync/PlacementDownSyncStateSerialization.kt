/*
 * Holds no state: it names one download sync state key and supplies the kotlinx serializer for
 * that state's payload.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncUnderscoreTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Stores the PLACEMENTS download state as a [SyncUnderscoreTokenSyncStatePayload].
 */
object PlacementDownSyncStateSerialization : DownloadSyncStateSerialization<SyncUnderscoreTokenSyncStatePayload> {
    /**
     * PLACEMENTS shares this payload type with LAYERS and LINKS.
     */
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.PLACEMENTS

    override val serializer: KSerializer<SyncUnderscoreTokenSyncStatePayload> = SyncUnderscoreTokenSyncStatePayload.serializer()
}
