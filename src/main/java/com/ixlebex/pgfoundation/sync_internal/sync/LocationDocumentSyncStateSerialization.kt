/*
 * A singleton DownloadSyncStateSerialization whose two properties, fixed at initialization, give
 * the state key and payload serializer.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Stores the LOCATIONS_DOCUMENTS download state as a [SyncTokenSyncStatePayload].
 */
object LocationDocumentSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.LOCATIONS_DOCUMENTS

    /**
     * Taken from the plugin-generated companion serializer().
     */
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
