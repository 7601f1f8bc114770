/*
 * Binds one download sync state key to the serializer of its payload, as a stateless singleton
 * usable wherever a DownloadSyncStateSerialization is expected.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Stores the GG_ISSUE_TEMPLATES download state as a [SyncTokenSyncStatePayload].
 */
object IssueTemplateSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.GG_ISSUE_TEMPLATES

    /**
     * The declared type has to match the interface's type argument.
     */
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
