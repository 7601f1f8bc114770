/*
 * A singleton DownloadSyncStateSerialization whose two properties, set once at initialization,
 * give the state key and payload serializer.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Stores the PERMITTED_DOCUMENTS download state as a [SyncTokenSyncStatePayload].
 */
object PermittedDocumentSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.PERMITTED_DOCUMENTS

    /**
     * Taken from the plugin-generated companion serializer().
     */
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
