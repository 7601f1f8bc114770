/*
 * Binds the ANNOTATIONS_ROOT key to the serializer for its stored payload, so the JSON text saved
 * under that key can be decoded and encoded again.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncUnderscoreTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Stores the ANNOTATIONS_ROOT download state as a [SyncUnderscoreTokenSyncStatePayload].
 */
object AnnotationRootSyncStateSerialization : DownloadSyncStateSerialization<SyncUnderscoreTokenSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.ANNOTATIONS_ROOT

    /**
     * The serializer must match the type stored under this key, or the stored text will not
     * decode.
     */
    override val serializer: KSerializer<SyncUnderscoreTokenSyncStatePayload> = SyncUnderscoreTokenSyncStatePayload.serializer()
}
