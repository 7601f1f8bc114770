/*
 * Declares how the workplan-settings token is keyed and which serializer encodes it. The object
 * does no encoding or storage itself.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Manages serialization and persistence of a [DownloadSyncStateKey.SCHEDULE_WORKPLAN_SETTINGS]
 * token.
 */
internal object ScheduleWorkplanSettingsSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.SCHEDULE_WORKPLAN_SETTINGS
    /**
     * Obtained once when the object initialises, then reused for every encode and decode of this
     * key's state.
     */
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()

}
