/*
 * Binds one download sync state key to the serializer of its payload, as a stateless singleton
 * usable wherever a DownloadSyncStateSerialization is expected.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Stores the CATEGORIES download state as a [SyncTokenQueryParamSyncStatePayload].
 */
object AssetCategorySyncStateSerialization : DownloadSyncStateSerialization<SyncTokenQueryParamSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.CATEGORIES

    /**
     * The declared type has to match the interface's type argument, so changing the payload means
     * changing both.
     */
    override val serializer: KSerializer<SyncTokenQueryParamSyncStatePayload> = SyncTokenQueryParamSyncStatePayload.serializer()
}
