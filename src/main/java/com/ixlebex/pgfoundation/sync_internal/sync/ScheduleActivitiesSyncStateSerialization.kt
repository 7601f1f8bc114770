/*
 * Singleton that binds DownloadSyncStateKey.SCHEDULE_ACTIVITIES to the generated
 * SyncTokenSyncStatePayload serializer; it shares that payload format with every sibling key
 * object, so only the key differs.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload

import kotlinx.serialization.KSerializer

internal object ScheduleActivitiesSyncStateSerialization :
    DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey =
        DownloadSyncStateKey.SCHEDULE_ACTIVITIES
    override val serializer: KSerializer<SyncTokenSyncStatePayload> =
        SyncTokenSyncStatePayload.serializer()
}
