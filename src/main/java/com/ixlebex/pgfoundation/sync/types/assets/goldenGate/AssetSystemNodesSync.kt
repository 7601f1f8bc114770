/*
 * Builds the download sync operation for asset system nodes from AssetSystemNodeSyncRequestManager
 * and AssetSystemNodeSyncResultManager, both tied to the given project repository.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetSystemNodeResponseJson

/**
 * The request manager builds its path from projectUid and the Forge environment. The result
 * manager gets the internal download sync state repository as its SyncStatePersistence and reads
 * the previous payload from it when the in-project flag is on.
 */
internal fun DownloadSyncOperationFactory.assetSystemNodeSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
): DownloadSyncOperation<SyncTokenQueryParamSyncStatePayload, AssetSystemNodeResponseJson, ProjectObjectRepository> {
    return DownloadSyncOperation(
        network = network,
        requestManager = AssetSystemNodeSyncRequestManager(repository.projectUid, repository, network.forgeEnvironment),
        resultManager = AssetSystemNodeSyncResultManager(repository, repository.internalDownloadSyncStateRepository),
        dataCollector = dataCollector,
    )
}
