/*
 * Stateless pairing of the sheet-favorites key with the serializer used to encode and decode its
 * sync token.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Manages serialization and persistence of a [DownloadSyncStateKey.SHEET_FAVORITES]
 * token.
 */
internal object SheetFavoriteSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    /**
     * Must stay distinct from the sheet-collection-favorites key, or the two tokens would
     * overwrite each other when persisted.
     */
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.SHEET_FAVORITES
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
