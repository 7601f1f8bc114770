/*
 * Contract for executing one DownloadTask as a suspending call, optionally under a parent Span,
 * and returning a SyncOperationResponse.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse

interface DownloadSyncRunner {
    suspend fun run(
        downloadTask: DownloadTask,
        parentSpan: Span?
    ): SyncOperationResponse
}
