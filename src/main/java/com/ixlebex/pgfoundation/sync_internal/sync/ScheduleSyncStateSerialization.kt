/*
 * Supplies the schedule download key and its payload serializer to the
 * DownloadSyncStateSerialization contract. Nothing is encoded or stored here.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Manages serialization and persistence of a [DownloadSyncStateKey.SCHEDULE]
 * token.
 */
internal object ScheduleSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    /**
     * Each save under this key overwrites the earlier state rather than merging with it.
     */
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.SCHEDULE
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
