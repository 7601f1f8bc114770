/*
 * Singleton that binds DownloadSyncStateKey.SCHEDULE_DEPENDENCIES to the generated
 * SyncTokenSyncStatePayload serializer, so state kept under that key is encoded and decoded as a
 * sync-token payload.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload

import kotlinx.serialization.KSerializer

internal object ScheduleDependenciesSyncStateSerialization :
    DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey =
        DownloadSyncStateKey.SCHEDULE_DEPENDENCIES
    override val serializer: KSerializer<SyncTokenSyncStatePayload> =
        SyncTokenSyncStatePayload.serializer()
}
