/*
 * Describes the asset stages sync request for one project: its endpoint path and host, the sync
 * state format, and the operation data tagged with the asset stages download task.
 */
package com.ixlebex.pgfoundation.sync.types.assetProgressTracking

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.AssetStagesSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

internal class AssetStagesSyncRequestManager(
  projectUid: ProjectUid,
  repository: ProjectObjectRepository,
  environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenQueryParamSyncStatePayload>(
  syncStatePersistence = repository.internalDownloadSyncStateRepository
) {

  /**
   * The result manager reads the previous payload under this serialization object's sync state
   * key, so both managers agree on which stored state belongs to asset stages.
   */
  override val syncStateSerialization = AssetStagesSyncStateSerialization

  /**
   * The environment's service suffix is appended to the assets segment, and the project uid fills
   * the project segment of the path.
   */
  override val path =
    "/construction/assets${environment.serviceSuffix}/v1/projects/$projectUid/asset-stages/sync"

  override val host = APIHost.FORGE

  override fun operationData() =
    OperationDataFactory.newInstance(DownloadTask.GG_ASSET_STAGES)

}
