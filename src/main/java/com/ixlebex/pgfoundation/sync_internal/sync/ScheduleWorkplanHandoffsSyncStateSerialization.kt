/*
 * Links the workplan-handoffs download key to the sync-token payload serializer. Generic code can
 * then read and write that key's saved state as a SyncTokenSyncStatePayload.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Manages serialization and persistence of a [DownloadSyncStateKey.SCHEDULE_WORKPLAN_HANDOFFS]
 * token.
 */
internal object ScheduleWorkplanHandoffsSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.SCHEDULE_WORKPLAN_HANDOFFS
    /**
     * The other schedule keys use the same serializer type, so only the key separates their stored
     * states.
     */
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
