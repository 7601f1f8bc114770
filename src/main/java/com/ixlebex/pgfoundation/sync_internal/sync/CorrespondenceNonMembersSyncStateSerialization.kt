/*
 * Singleton binding the CORRESPONDENCE_NON_MEMBERS sync state key to the
 * SyncTokenQueryParamSyncStatePayload serializer, the same payload type the other correspondence
 * keys use.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload

import kotlinx.serialization.KSerializer

internal object CorrespondenceNonMembersSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenQueryParamSyncStatePayload> {
    override val serializer: KSerializer<SyncTokenQueryParamSyncStatePayload> = SyncTokenQueryParamSyncStatePayload.serializer()
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.CORRESPONDENCE_NON_MEMBERS
}
