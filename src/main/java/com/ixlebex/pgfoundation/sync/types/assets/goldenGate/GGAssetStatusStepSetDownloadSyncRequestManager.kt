/*
 * Describes the asset status step set download request: endpoint path, Forge host and operation
 * data tag. The base class reads and writes the sync token through the project's internal download
 * sync state repository. The state is stored with AssetStatusSetSyncStateSerialization, the same
 * object the model sync records result manager uses to fetch its previous state.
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
import com.ixlebex.pgfoundation.sync_internal.sync.AssetStatusSetSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

internal class GGAssetStatusStepSetDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenQueryParamSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {
    /**
     * This serialization decides where the token state for this endpoint is kept. The model sync
     * records result manager fetches its previous state with the same object, so changing it
     * affects both.
     */
    override val syncStateSerialization: AssetStatusSetSyncStateSerialization =
        AssetStatusSetSyncStateSerialization

    /**
     * serviceSuffix is appended to "assets" and the project uid is placed in the path, so each
     * environment and project has its own status-step-sets sync endpoint.
     */
    override val path = "/construction/assets${environment.serviceSuffix}/v1/projects/$projectUid/status-step-sets/sync"
    override val host = APIHost.FORGE

    /**
     * Every call yields a fresh OperationData tagged GG_ASSET_STATUS_SET.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.GG_ASSET_STATUS_SET)
}
