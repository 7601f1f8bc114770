/*
 * Builds the download sync operation for asset system categories by joining a request manager and
 * a result manager on one project repository and the network's Forge environment.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetSystemCategoryResponseJson

/**
 * The result manager gets the repository's internal download sync state repository as its second
 * argument. The request manager takes the project uid, the repository and the Forge environment.
 * The nullable data collector goes to the operation unchanged.
 */
internal fun DownloadSyncOperationFactory.assetSystemCategoriesOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
): DownloadSyncOperation<SyncTokenQueryParamSyncStatePayload, AssetSystemCategoryResponseJson, ProjectObjectRepository> {
    return DownloadSyncOperation(
        network = network,
        requestManager = AssetSystemCategoriesDownloadSyncRequestManager(repository.projectUid, repository, network.forgeEnvironment),
        resultManager = AssetSystemCategoriesDownloadSyncResultManager(repository, repository.internalDownloadSyncStateRepository),
        dataCollector = dataCollector,
    )
}
