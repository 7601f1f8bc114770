package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import com.ixlebex.pgfoundation.util_internal.PG_JSON

/**
 * An implementation of the DownloadStandaloneSyncStateSyncRequestManager that persists its
 * sync state through a SyncStatePersistence as an AnyDownloadSyncState.
 *
 * This gives access to a SyncStatePersistence instance and a nullable
 * DownloadSyncStateSerialization instance, and does the requisite work to persist the sync
 * token when requestSucceededForState is called.
 */
@ExperimentalPGFeature
abstract class DownloadSyncStateSyncRequestManager<SyncStatePayload : DownloadSyncStatePayload>(
    private val syncStatePersistence: SyncStatePersistence
) : DownloadStandaloneSyncStateSyncRequestManager<SyncStatePayload>() {

    /**
     * When null, no state is read or written: savedSyncState returns null and
     * requestSucceededForState does nothing.
     */
    protected abstract val syncStateSerialization: DownloadSyncStateSerialization<SyncStatePayload>?

    override fun savedSyncState(): SyncStatePayload? =
        syncStateSerialization?.let { serialization ->
            syncStatePersistence.fetchSyncState(serialization.syncStateKey)?.payload?.let { payload ->
                PG_JSON.decodeFromString(serialization.serializer, payload)
            }
        }

    override fun requestSucceededForState(state: SyncStatePayload?) {
        // A null state leaves the stored state untouched rather than clearing it.
        val syncState = state ?: return
        val serialization = syncStateSerialization ?: return

        // Stores the payload as JSON text under syncStateKey. savedSyncState decodes it with the
        // same serializer, so both must stay in step.
        syncStatePersistence.persistSyncState(
            AnyDownloadSyncState(
                serialization.syncStateKey,
                PG_JSON.encodeToString(serialization.serializer, syncState)
            )
        )
    }
}
