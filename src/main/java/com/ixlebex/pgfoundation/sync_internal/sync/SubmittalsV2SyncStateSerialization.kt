/*
 * Supplies the submittals v2 submittals key and the SyncTokenSyncStatePayload serializer. The
 * object holds no mutable state.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Manages serialization and persistence of a [DownloadSyncStateKey.GGSUBMITTALS_V2_SUBMITTALS]
 * token.
 */
internal object SubmittalsV2SyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.GGSUBMITTALS_V2_SUBMITTALS
    /**
     * Decoding a saved state for this key expects the SyncTokenSyncStatePayload shape that this
     * serializer describes.
     */
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
