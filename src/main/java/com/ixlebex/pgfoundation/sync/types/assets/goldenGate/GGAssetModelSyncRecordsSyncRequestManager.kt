/*
 * Describes the asset model sync records request: its Forge endpoint path, its host and the
 * operation data tag attached to each run. Sync-token state is read and written by the base class
 * through the project's internal download sync state repository. The chosen serialization decides
 * how that state is stored.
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
import com.ixlebex.pgfoundation.sync_internal.sync.AssetModelSyncRecordsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

internal class GGAssetModelSyncRecordsSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenQueryParamSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {
    /**
     * This serialization decides how the token state for this endpoint is encoded and stored, so
     * changing it changes which saved state later requests resume from.
     */
    override val syncStateSerialization: AssetModelSyncRecordsSyncStateSerialization =
        AssetModelSyncRecordsSyncStateSerialization

    /**
     * The environment's serviceSuffix is inserted directly after "assets" and the project uid
     * fills the project segment, so each environment and project gets its own sync endpoint.
     */
    override val path = "/construction/assets${environment.serviceSuffix}/v1/projects/$projectUid/model-integration/asset-model-sync-records/sync"
    override val host = APIHost.FORGE

    /**
     * Each call creates a fresh OperationData tagged GG_ASSET_MODEL_SYNC_RECORDS.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.GG_ASSET_MODEL_SYNC_RECORDS)
}
