/*
 * Singleton that binds DownloadSyncStateKey.RFI_RESPONSES to the generated
 * SyncTokenSyncStatePayload serializer; the object name is spelled as it stands, and only the key
 * distinguishes it from the others.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload

import kotlinx.serialization.KSerializer

internal object RfiReponsesSyncStateSerialization :
    DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey =
        DownloadSyncStateKey.RFI_RESPONSES
    override val serializer: KSerializer<SyncTokenSyncStatePayload> =
        SyncTokenSyncStatePayload.serializer()
}
