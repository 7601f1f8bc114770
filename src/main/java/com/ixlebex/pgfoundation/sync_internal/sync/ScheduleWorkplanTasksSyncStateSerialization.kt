/*
 * Maps the workplan-tasks download key to the SyncTokenSyncStatePayload serializer, so its sync
 * token can be encoded and decoded generically.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Manages serialization and persistence of a [DownloadSyncStateKey.SCHEDULE_WORKPLAN_TASKS]
 * token.
 */
internal object ScheduleWorkplanTasksSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    /**
     * Keys the slot this token is stored in. Persisting again under this key replaces the earlier
     * token.
     */
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.SCHEDULE_WORKPLAN_TASKS
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
