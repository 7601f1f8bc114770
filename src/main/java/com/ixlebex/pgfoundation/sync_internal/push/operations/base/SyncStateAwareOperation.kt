package com.ixlebex.pgfoundation.sync_internal.push.operations.base

/**
 * Implementers read the server response text and update sync state from it.
 */
interface SyncStateAwareOperation {
    /**
     * Updates SyncState from [responseString].
     */
    fun updateSyncState(responseString: String)
}
