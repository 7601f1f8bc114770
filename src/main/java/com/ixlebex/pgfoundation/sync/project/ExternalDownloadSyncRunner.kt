/*
 * Adapts a callback-based external task launcher to the suspending DownloadSyncRunner contract for
 * one fixed project.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse
import com.ixlebex.pgfoundation.util_internal.suspendCallbackWithValue

class ExternalDownloadSyncRunner(
    private val projectUid: ProjectUid,
    private val runExternalTask: (
        downloadTask: DownloadTask,
        projectUid: ProjectUid,
        completion: (error: DownloadSyncError?) -> Unit
    ) -> ExternalDownloadTaskCancellable
) : DownloadSyncRunner {
    /**
     * The lambda returns the launched handle's cancel function reference to
     * suspendCallbackWithValue. The launch starts at once, and the callback fires when the
     * external task finishes.
     */
    override suspend fun run(downloadTask: DownloadTask, parentSpan: Span?) = suspendCallbackWithValue<SyncOperationResponse> { callback ->
        runExternalTask(downloadTask, projectUid) { error ->
            callback(
                error?.let {
                    // A non-null error becomes an Error response, and null maps to the fixed
                    // Success(-1, -1, -1, false).
                    SyncOperationResponse.Error(error)
                } ?: SyncOperationResponse.Success(-1, -1, -1, false)
            )
        }::cancel
    }
}
