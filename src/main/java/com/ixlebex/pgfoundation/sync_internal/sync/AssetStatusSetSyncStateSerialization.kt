/*
 * Binds one download sync state key to the serializer of its payload, as a stateless singleton
 * usable wherever a DownloadSyncStateSerialization is expected.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Stores the ASSET_STATUS_STEP_SETS download state as a [SyncTokenQueryParamSyncStatePayload].
 */
object AssetStatusSetSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenQueryParamSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.ASSET_STATUS_STEP_SETS

    /**
     * The declared type has to match the interface's type argument, so changing the payload means
     * changing both.
     */
    override val serializer: KSerializer<SyncTokenQueryParamSyncStatePayload> = SyncTokenQueryParamSyncStatePayload.serializer()
}
