/*
 * A singleton DownloadSyncStateSerialization whose two properties, set once at initialization,
 * give the state key and its payload serializer.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Stores the ASSET_STAGES download state as a [SyncTokenQueryParamSyncStatePayload].
 */
object AssetStagesSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenQueryParamSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.ASSET_STAGES

    /**
     * Comes from the companion serializer() generated by the kotlinx.serialization plugin.
     */
    override val serializer: KSerializer<SyncTokenQueryParamSyncStatePayload> = SyncTokenQueryParamSyncStatePayload.serializer()
}
