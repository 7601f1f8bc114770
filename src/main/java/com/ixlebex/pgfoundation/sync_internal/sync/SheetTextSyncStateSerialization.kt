/*
 * Pairs the sheet-texts download key with the sync-token payload serializer for use by generic
 * sync-state storage.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Manages serialization and persistence of a [DownloadSyncStateKey.SHEET_TEXTS]
 * token.
 */
internal object SheetTextSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    /**
     * A separate key keeps the sheet-text token independent of the sheets token, so either can
     * advance or be deleted on its own.
     */
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.SHEET_TEXTS
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
