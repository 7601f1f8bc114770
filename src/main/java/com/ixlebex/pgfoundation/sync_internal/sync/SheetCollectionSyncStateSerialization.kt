/*
 * Supplies the sheet-collections key and its payload serializer to the shared
 * DownloadSyncStateSerialization contract.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Manages serialization and persistence of a [DownloadSyncStateKey.SHEET_COLLECTIONS]
 * token.
 */
internal object SheetCollectionSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    /**
     * Passing this key to deleteSyncStateKeys clears the stored token, so the next fetch for it
     * returns null.
     */
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.SHEET_COLLECTIONS
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
