/*
 * Keeps a running total of synced-item counts that several sync steps can add to concurrently.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import co.touchlab.stately.concurrency.value
import java.util.concurrent.atomic.AtomicInteger

internal class SyncDataCollectorImpl : SyncDataCollector {
    /**
     * Atomic, so concurrent adds of 3 and 5 always total 8.
     */
    private val totalItemsSynced = AtomicInteger(0)

    override fun addSyncedItems(itemsSynced: Int) {
        totalItemsSynced.addAndGet(itemsSynced)
    }

    fun totalItemsSynced(): Int = totalItemsSynced.value
}
