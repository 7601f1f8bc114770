/*
 * Binds the submittals v2 items key to the sync-token payload serializer, so that key's token can
 * be stored generically.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Manages serialization and persistence of a [DownloadSyncStateKey.GGSUBMITTALS_V2_ITEMS]
 * token.
 */
internal object SubmittalsV2ItemsSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    /**
     * Separate from the submittals key, so items and submittals keep independent tokens.
     */
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.GGSUBMITTALS_V2_ITEMS
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
