/*
 * Supplies the specs-search key and its SyncTokenSyncStatePayload serializer to generic sync-state
 * code.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Manages serialization and persistence of a [DownloadSyncStateKey.SPECS_SEARCH] token.
 */
internal object SpecsSearchSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    /**
     * Kept apart from the specs key, so search and specs tokens are stored, fetched and cleared
     * separately.
     */
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.SPECS_SEARCH
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
