/*
 * Provides the sheets download key and the serializer for its sync-token payload. The object
 * performs no I/O.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Manages serialization and persistence of a [DownloadSyncStateKey.SHEETS]
 * token.
 */
internal object SheetSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    /**
     * Each save replaces the persisted state for this key instead of merging it with the previous
     * token.
     */
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.SHEETS
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
