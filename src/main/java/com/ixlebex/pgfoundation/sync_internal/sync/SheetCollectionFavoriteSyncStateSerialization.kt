/*
 * Connects the sheet-collection-favorites key with the sync-token payload serializer. Like its
 * siblings in this package, it carries nothing beyond these two values.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Manages serialization and persistence of a [DownloadSyncStateKey.SHEET_COLLECTION_FAVORITES] token.
 */
internal object SheetCollectionFavoriteSyncStateSerialization :
    DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    /**
     * Lookups through fetchSyncState use this key and return null when nothing has been saved for
     * it yet.
     */
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.SHEET_COLLECTION_FAVORITES
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
