/*
 * Pairs the AGGREGATES key with the serializer that turns its stored JSON payload text back into a
 * token payload, and encodes it again.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Stores the AGGREGATES download state as a [SyncTokenSyncStatePayload].
 */
object AggregateSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.AGGREGATES

    /**
     * This payload type differs from the query-param and underscore token payloads used by the
     * other keys.
     */
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
