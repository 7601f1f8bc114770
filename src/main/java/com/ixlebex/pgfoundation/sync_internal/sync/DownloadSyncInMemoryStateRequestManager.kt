/*
 * Keeps the last successful sync state in an atomic reference held by the instance, so it is never
 * persisted and a new instance starts with no state.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import co.touchlab.stately.concurrency.value

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload

import java.util.concurrent.atomic.AtomicReference

/**
 * Download Sync request manager that keeps the sync state for a download sync in memory
 */
abstract class DownloadSyncInMemoryStateRequestManager <SyncStatePayload : DownloadSyncStatePayload>
    : DownloadStandaloneSyncStateSyncRequestManager<SyncStatePayload>() {

    /**
     * The atomic reference lets the state be read and replaced from different threads without
     * locking.
     */
    private val currentStateBacking = AtomicReference<SyncStatePayload?>(null)
    var currentState: SyncStatePayload?
        get() = currentStateBacking.value
        private set(value) {
            currentStateBacking.value = value
        }

    /**
     * Only a successful request advances the state, and savedSyncState returns it.
     */
    override fun requestSucceededForState(state: SyncStatePayload?) {
        currentState = state
    }

    override fun savedSyncState(): SyncStatePayload? {
        return currentState
    }
}
