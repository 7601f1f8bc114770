/*
 * Builds the download sync operation for asset systems by joining AssetSystemSyncRequestManager
 * and AssetSystemSyncResultManager on one project repository.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetSystemResponseJson

/**
 * The request manager needs the project uid and the Forge environment for its path. The result
 * manager gets the internal download sync state repository as its SyncStatePersistence. The
 * nullable data collector is handed through unchanged.
 */
internal fun DownloadSyncOperationFactory.assetSystemSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
): DownloadSyncOperation<SyncTokenQueryParamSyncStatePayload, AssetSystemResponseJson, ProjectObjectRepository> {
    return DownloadSyncOperation(
        network = network,
        requestManager = AssetSystemSyncRequestManager(repository.projectUid, repository, network.forgeEnvironment),
        resultManager = AssetSystemSyncResultManager(repository, repository.internalDownloadSyncStateRepository),
        dataCollector = dataCollector,
    )
}
