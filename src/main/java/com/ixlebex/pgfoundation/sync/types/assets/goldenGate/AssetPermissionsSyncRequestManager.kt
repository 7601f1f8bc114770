/*
 * Describes the request for the asset permissions download sync. It sets the task recorded in
 * operation data, the state serialization, a project-scoped v2 path and the Forge host. It
 * declares no default query parameters.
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
import com.ixlebex.pgfoundation.sync_internal.sync.AssetPermissionsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

/**
 * The sync state lives in the project's internalDownloadSyncStateRepository, the same store the
 * result manager reads in ggAssetPermissionsOperation.
 */
internal class AssetPermissionsSyncRequestManager(projectUid: ProjectUid, repository: ProjectObjectRepository, environment: ForgeAPIEnvironment) : DownloadSyncStateSyncRequestManager<SyncTokenQueryParamSyncStatePayload>(
    syncStatePersistence = repository.internalDownloadSyncStateRepository
) {
    /**
     * Tags each request with the GG_ASSET_PERMISSION download task.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.GG_ASSET_PERMISSION)
    override val syncStateSerialization: AssetPermissionsSyncStateSerialization =
        AssetPermissionsSyncStateSerialization
    /**
     * Fixed at construction; for suffix S and project P it is /construction/assets S
     * /v2/projects/P/assets-permissions/sync.
     */
    override val path: String =
        "/construction/assets${environment.serviceSuffix}/v2/projects/$projectUid/assets-permissions/sync"
    override val host: APIHost =
        APIHost.FORGE
}
