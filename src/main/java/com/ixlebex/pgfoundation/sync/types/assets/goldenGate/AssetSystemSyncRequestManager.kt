/*
 * Describes the request for downloading a project's asset systems: the Forge host, a systems sync
 * path scoped to the project, the serialization for its stored sync state, and operation data for
 * the ASSET_SYSTEMS task.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.AssetSystemsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

internal class AssetSystemSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
) : DownloadSyncStateSyncRequestManager<SyncTokenQueryParamSyncStatePayload>(repository.internalDownloadSyncStateRepository) {
    override val syncStateSerialization: AssetSystemsSyncStateSerialization = AssetSystemsSyncStateSerialization

    /**
     * This path has the same shape as the nodes path, except that it ends in systems/sync. The
     * environment's service suffix follows assets.
     */
    override val path: String = "/construction/assets${environment.serviceSuffix}/v1/projects/$projectUid/systems/sync"

    override val host: APIHost = APIHost.FORGE

    /**
     * A new OperationData tagged ASSET_SYSTEMS is created on every call.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.ASSET_SYSTEMS)
}
