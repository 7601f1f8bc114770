/*
 * Associates the sheet-histories key with the SyncTokenSyncStatePayload serializer, so generic
 * sync code can handle its token.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Manages serialization and persistence of a [DownloadSyncStateKey.SHEET_HISTORIES]
 * token.
 */
internal object SheetHistorySyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.SHEET_HISTORIES
    /**
     * Evaluated once at object initialisation. Every read and write of this key shares this
     * serializer.
     */
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
