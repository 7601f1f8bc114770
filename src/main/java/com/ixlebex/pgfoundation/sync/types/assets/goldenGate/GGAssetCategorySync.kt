/*
 * Assembles the GG asset-category download sync operation. Its request manager adds the includeUid
 * and isRoot query parameters, and AssetCategoriesDownloadSyncResultManager handles the responses.
 * The return type fixes the state payload to SyncTokenQueryParamSyncStatePayload and the response
 * to AssetCategoryResponseJson, so both managers must work with those types.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetCategoryResponseJson

@OptIn(ExperimentalStdlibApi::class)
internal fun DownloadSyncOperationFactory.ggAssetCategoriesOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenQueryParamSyncStatePayload, AssetCategoryResponseJson, ProjectObjectRepository> {
    // Unlike the status step set operation, this result manager gets only the repository and no
    // separate sync-state store argument.
    return DownloadSyncOperation(
        network = network,
        requestManager = GGAssetCategoriesDownloadSyncRequestManager(
            repository.projectUid,
            repository,
            network.forgeEnvironment
        ),
        resultManager = AssetCategoriesDownloadSyncResultManager(
            repository
        ),
        dataCollector = dataCollector
    )
}
