/*
 * Defines the progress tracking download sync request: a POST to a per-project path on the CAPI
 * host. Its body is the stored SyncTokenSyncStatePayload, and the repository's internal download
 * sync state repository is passed to the base class.
 */
package com.ixlebex.pgfoundation.sync.types.progressTracking

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.ProgressTrackingSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

internal class ProgressTrackingSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    /**
     * This serialization object goes with the SyncTokenSyncStatePayload type argument, which is
     * the same type requestBody encodes.
     */
    override val syncStateSerialization = ProgressTrackingSyncStateSerialization

    /**
     * The project uid is put into the path once, at construction. For example, uid abc gives
     * /projects/abc/progress_tracking:sync.
     */
    override val path = "/projects/$projectUid/progress_tracking:sync"

    override val requestMethod: Request.Method
        get() = Request.Method.POST

    override val host = APIHost.CAPI

    // No body is sent when there is no stored sync state
    override fun requestBody(state: SyncTokenSyncStatePayload?): String? =
        state?.let { PG_JSON.encodeToString(it) ?: "{}" }

    /**
     * Tags the operation with DownloadTask.PROGRESS_TRACKING through the factory.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.PROGRESS_TRACKING)
}
