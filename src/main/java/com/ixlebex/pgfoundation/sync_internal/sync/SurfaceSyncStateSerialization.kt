/*
 * Pairs the surfaces download key with SyncUnderscoreTokenSyncStatePayload. This payload type
 * differs from the one used by the sync-token objects beside it, so its stored state has its own
 * shape.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncUnderscoreTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Manages serialization and persistence of a [DownloadSyncStateKey.SURFACES]
 * token.
 */
internal object SurfaceSyncStateSerialization : DownloadSyncStateSerialization<SyncUnderscoreTokenSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.SURFACES
    /**
     * Any state saved for this key must decode with this serializer.
     */
    override val serializer: KSerializer<SyncUnderscoreTokenSyncStatePayload> =
        SyncUnderscoreTokenSyncStatePayload.serializer()
}
