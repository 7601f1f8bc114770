/*
 * Binds the DOCUMENT_SVF2_VIEWABLE_TYPES key to SyncTokenSyncStatePayload, the plain sync token
 * payload rather than the query param variant the correspondence keys use.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload

import kotlinx.serialization.KSerializer

internal object DocumentSVF2ViewableTypeSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.DOCUMENT_SVF2_VIEWABLE_TYPES
}
