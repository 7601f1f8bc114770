/*
 * Sink through which sync steps report how many items they synced.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

internal interface SyncDataCollector {
    fun addSyncedItems(itemsSynced: Int)
}
