/*
 * Describes the asset status download request: its Forge endpoint path, its host and the operation
 * data tag for each run. Sync-token state is kept by the base class in the project's internal
 * download sync state repository. The serialization chosen here decides how that state is stored
 * for this endpoint.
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
import com.ixlebex.pgfoundation.sync_internal.sync.AssetStatusSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

internal class GGAssetStatusDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenQueryParamSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {
    /**
     * This serialization is used for storing and reading the token state of this endpoint, so
     * changing it changes which saved state a later sync resumes from.
     */
    override val syncStateSerialization: AssetStatusSyncStateSerialization =
        AssetStatusSyncStateSerialization

    /**
     * serviceSuffix follows "assets" directly and the project uid fills the project segment, so
     * requests go to the environment's own service for that project.
     */
    override val path = "/construction/assets${environment.serviceSuffix}/v1/projects/$projectUid/asset-statuses/sync"
    override val host = APIHost.FORGE

    /**
     * Each call returns a new OperationData tagged GG_ASSET_STATUS.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.GG_ASSET_STATUS)
}
