/*
 * Pairs a storage key with the serializer for its payload, so stored JSON text under ASSETS
 * decodes to a token-as-query-parameter payload.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Stores the ASSETS download state as a [SyncTokenQueryParamSyncStatePayload].
 */
object AccAssetSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenQueryParamSyncStatePayload> {
    /**
     * AssetCategoryStatusSetSyncStateSerialization uses the same payload type, so this key is what
     * keeps the two states apart.
     */
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.ASSETS

    override val serializer: KSerializer<SyncTokenQueryParamSyncStatePayload> = SyncTokenQueryParamSyncStatePayload.serializer()
}
