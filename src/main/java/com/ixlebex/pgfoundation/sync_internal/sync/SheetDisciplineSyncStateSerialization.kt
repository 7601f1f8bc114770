/*
 * Binds the sheet-disciplines download key to the sync-token payload serializer, so its state can
 * be stored generically.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Manages serialization and persistence of a [DownloadSyncStateKey.SHEET_DISCIPLINES]
 * token.
 */
internal object SheetDisciplineSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.SHEET_DISCIPLINES
    /**
     * The payload is a SyncTokenSyncStatePayload, the same as for the sheet and schedule keys
     * beside it.
     */
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
