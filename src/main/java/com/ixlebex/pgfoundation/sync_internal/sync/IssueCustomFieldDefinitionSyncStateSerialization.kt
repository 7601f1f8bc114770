/*
 * Maps custom-field-definition sync onto a stored sync token, keyed separately from other issue
 * data.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

@ExperimentalPGFeature
object IssueCustomFieldDefinitionSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    /**
     * savedSyncState returns null when nothing has yet been stored under this key.
     */
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.GG_ISSUE_CUSTOM_FIELD_DEFINITIONS

    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
