/*
 * Singleton that binds DownloadSyncStateKey.RFI_USERS_ME_SYNC to the generated
 * SyncTokenSyncStatePayload serializer; note the key name differs from the object name, so search
 * by key when tracing it.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload

import kotlinx.serialization.KSerializer

internal object RfiUsersMePostSyncStateSerialization :
    DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey =
        DownloadSyncStateKey.RFI_USERS_ME_SYNC
    override val serializer: KSerializer<SyncTokenSyncStatePayload> =
        SyncTokenSyncStatePayload.serializer()
}
