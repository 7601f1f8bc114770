/*
 * A singleton DownloadSyncStateSerialization whose two properties, fixed at initialization, give
 * the sync state key and the payload serializer.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Stores the ASSET_CUSTOM_ATTRIBUTES download state as a [SyncTokenQueryParamSyncStatePayload].
 */
object AssetCustomAttributeSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenQueryParamSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.ASSET_CUSTOM_ATTRIBUTES

    /**
     * Taken from the companion serializer() that the kotlinx.serialization plugin generates for
     * the payload class.
     */
    override val serializer: KSerializer<SyncTokenQueryParamSyncStatePayload> = SyncTokenQueryParamSyncStatePayload.serializer()
}
