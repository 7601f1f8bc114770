/*
 * Runs a download task by asking the factory for a sync operation bound to the shared network and
 * optional data collector, then syncing that operation under the caller's span.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

internal class InternalDownloadSyncRunner(
    private val network: Network,
    private val downloadSyncOperationFactory: DownloadSyncOperationFactory,
    private val dataCollector: SyncDataCollector?,
) : DownloadSyncRunner {
    override suspend fun run(downloadTask: DownloadTask, parentSpan: Span?): SyncOperationResponse {
        // A new operation is made for each run, and the nullable dataCollector and parentSpan are
        // passed through unchanged.
        val syncOperation = downloadSyncOperationFactory.syncOperation(
            network = network,
            downloadTask = downloadTask,
            dataCollector = dataCollector
        )
        return syncOperation.sync(parentSpan)
    }
}
