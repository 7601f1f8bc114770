/*
 * Singleton that binds DownloadSyncStateKey.GG_ROOT_CAUSE to the generated
 * SyncTokenSyncStatePayload serializer; the key name differs from the object name, so look it up
 * by key.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload

import kotlinx.serialization.KSerializer

internal object RootCauseSyncStateSerialization :
    DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey =
        DownloadSyncStateKey.GG_ROOT_CAUSE
    override val serializer: KSerializer<SyncTokenSyncStatePayload> =
        SyncTokenSyncStatePayload.serializer()
}
