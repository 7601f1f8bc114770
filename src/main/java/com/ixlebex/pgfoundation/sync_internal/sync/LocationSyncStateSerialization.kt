/*
 * Binds one download sync state key to the serializer of its payload, as a stateless singleton
 * usable wherever a DownloadSyncStateSerialization is expected.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.GGLocationSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Stores the LOCATIONS download state as a [GGLocationSyncStatePayload].
 */
object LocationSyncStateSerialization : DownloadSyncStateSerialization<GGLocationSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.LOCATIONS

    /**
     * The declared type must equal the interface's type argument.
     */
    override val serializer: KSerializer<GGLocationSyncStatePayload> = GGLocationSyncStatePayload.serializer()
}
