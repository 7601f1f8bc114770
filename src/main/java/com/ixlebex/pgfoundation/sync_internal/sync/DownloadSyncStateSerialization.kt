/*
 * Pairs a storage key with the serializer for one sync-state payload type, used to save and
 * restore it.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import kotlinx.serialization.KSerializer

@ExperimentalPGFeature
interface DownloadSyncStateSerialization<SyncStatePayload> {
    val syncStateKey: DownloadSyncStateKey
    val serializer: KSerializer<SyncStatePayload>
}
