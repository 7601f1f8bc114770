/*
 * Singleton that binds DownloadSyncStateKey.RFI_EXTERNAL_USERS to the generated
 * SyncTokenSyncStatePayload serializer, so state saved under that key round-trips through the same
 * sync-token payload as its siblings.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload

import kotlinx.serialization.KSerializer

internal object RfiExternalUsersSyncStateSerialization :
    DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey =
        DownloadSyncStateKey.RFI_EXTERNAL_USERS
    override val serializer: KSerializer<SyncTokenSyncStatePayload> =
        SyncTokenSyncStatePayload.serializer()
}
