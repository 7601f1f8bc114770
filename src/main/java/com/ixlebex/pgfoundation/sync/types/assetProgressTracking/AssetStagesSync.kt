/*
 * Builds the download operation for one project's asset stages by pairing a request manager and a
 * result manager with the network and the optional data collector.
 */
package com.ixlebex.pgfoundation.sync.types.assetProgressTracking

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

/**
 * Both managers take the repository's internal download sync state store, so requests and saved
 * results use the same stored sync state.
 */
internal fun DownloadSyncOperationFactory.ggAssetStagesSyncOperation(
  repository: ProjectObjectRepository,
  network: Network,
  dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
  network = network,
  requestManager = AssetStagesSyncRequestManager(
    projectUid = repository.projectUid,
    repository = repository,
    environment = network.forgeEnvironment
  ),
  resultManager = AssetStagesSyncResultManager(
    repository = repository,
    syncStatePersistence = repository.internalDownloadSyncStateRepository
  ),
  dataCollector = dataCollector
)
