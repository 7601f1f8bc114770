/*
 * Pairs the schedule-suggestions download key with the shared sync-token payload serializer. The
 * object holds no state and leaves encoding and storage to generic sync-state code.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import kotlinx.serialization.KSerializer

/**
 * Manages serialization and persistence of a [DownloadSyncStateKey.SCHEDULE_SUGGESTIONS]
 * token.
 */
internal object ScheduleSuggestionsSyncStateSerialization : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
    /**
     * Persisting a state for this key replaces whatever was saved under it before.
     */
    override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.SCHEDULE_SUGGESTIONS
    override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
}
