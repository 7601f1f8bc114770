/*
 * Configures the download sync request for a project's surfaces. It supplies the state
 * serialization that keys the stored sync token, the endpoint path built from the project uid, the
 * host, and the operation data that tags the task as a surface download. Unlike the placement
 * request, it overrides no default query parameters.
 */
package com.ixlebex.pgfoundation.sync.types.annotations

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncUnderscoreTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.SurfaceSyncStateSerialization

internal class SurfaceDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository
) : DownloadSyncStateSyncRequestManager<SyncUnderscoreTokenSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {
    override val syncStateSerialization =
        SurfaceSyncStateSerialization
    /**
     * The project uid is fixed into the path when the manager is constructed.
     */
    override val path =
        "v2/projects/$projectUid/surfaces/sync"
    override val host = APIHost.CAPI
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.SURFACE)
}
