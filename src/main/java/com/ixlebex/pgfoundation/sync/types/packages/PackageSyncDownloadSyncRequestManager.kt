/*
 * Describes the POST request that downloads the packages of one project from the forge host. The
 * base class is given the repository's internal download sync state repository. When a
 * SyncTokenSyncStatePayload is present, it is encoded with PG_JSON as the request body. The
 * environment's service suffix is placed into the path right after the packages segment.
 */
package com.ixlebex.pgfoundation.sync.types.packages

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.PackageSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.encodeToString

internal class PackageSyncDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) :
    DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {
    /**
     * Uses the package-specific state serialization object rather than a generic one.
     */
    override val syncStateSerialization: PackageSyncStateSerialization =
        PackageSyncStateSerialization

    /**
     * Fixed at construction from the project uid and the environment suffix, so another project or
     * environment needs its own manager. A hypothetical suffix "-x" with project P gives
     * /packages-x/v1/projects/P/packages:sync.
     */
    override val path = "/packages${environment.serviceSuffix}/v1/projects/$projectUid/packages:sync"
    override val host = APIHost.FORGE
    override val requestMethod = Request.Method.POST

    // Without a stored state the request is sent with an empty JSON object.
    override fun requestBody(state: SyncTokenSyncStatePayload?) =
        state?.let { PG_JSON.encodeToString(it) } ?: "{}"
    /**
     * Operation data is produced by the factory and tagged with the GG_PACKAGE download task.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.GG_PACKAGE)
}
