/*
 * Gives generic sync-state code the workplan-plans key plus the serializer for its
 * SyncTokenSyncStatePayload. The object is a stateless singleton.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Manages serialization and persistence of a [DownloadSyncStateKey.SCHEDULE_WORKPLAN_PLANS]
 * token.
 */
internal object ScheduleWorkplanPlansSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    /**
     * Every serialization object needs a key of its own, because a persisted state replaces the
     * one saved under the same key.
     */
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.SCHEDULE_WORKPLAN_PLANS
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
