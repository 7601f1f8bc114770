/*
 * Describes the request for downloading a project's asset system nodes: the Forge host, a sync
 * path scoped to the project, the serialization for its stored sync state, and operation data that
 * tags the task. The base class is built on the repository's internal download sync state
 * repository.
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
import com.ixlebex.pgfoundation.sync_internal.sync.AssetSystemNodesSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

internal class AssetSystemNodeSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
) : DownloadSyncStateSyncRequestManager<SyncTokenQueryParamSyncStatePayload>(repository.internalDownloadSyncStateRepository) {
    override val syncStateSerialization: AssetSystemNodesSyncStateSerialization = AssetSystemNodesSyncStateSerialization

    /**
     * The environment's service suffix goes between assets and /v1, and projectUid is inserted
     * through its string form.
     */
    override val path: String = "/construction/assets${environment.serviceSuffix}/v1/projects/$projectUid/system-nodes/sync"

    override val host: APIHost = APIHost.FORGE

    /**
     * A new OperationData tagged ASSET_SYSTEM_NODES is created on every call.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.ASSET_SYSTEM_NODES)
}
