/*
 * Builds the download sync operation for GG asset category status step sets by pairing a request
 * manager with a result manager. Both receive repository.internalDownloadSyncStateRepository, so
 * the two sides share one sync-state store. The project uid comes from the repository, and the
 * Forge environment comes from the network.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetCategoryStatusStepSetResponseJson

@OptIn(ExperimentalStdlibApi::class)
internal fun DownloadSyncOperationFactory.ggAssetCategoryStatusStepSetSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenQueryParamSyncStatePayload, AssetCategoryStatusStepSetResponseJson, ProjectObjectRepository> {
    // dataCollector may be null and is passed to the operation unchanged.
    return DownloadSyncOperation(
        network = network,
        requestManager = GGAssetCategoryStatusStepSetDownloadSyncRequestManager(
            repository.projectUid,
            repository,
            network.forgeEnvironment
        ),
        resultManager = AssetCategoryStatusStepSetDownloadSyncResultManager(
            repository = repository,
            syncStatePersistence = repository.internalDownloadSyncStateRepository,
        ),
        dataCollector = dataCollector
    )
}
