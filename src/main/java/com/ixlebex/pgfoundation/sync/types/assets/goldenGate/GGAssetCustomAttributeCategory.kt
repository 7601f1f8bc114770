/*
 * Builds the download sync operation for GG asset custom-attribute categories. It wires
 * GGAssetCustomAttributeCategoryDownloadSyncRequestManager, which is built from the repository's
 * project uid and the network's Forge environment, to
 * AssetCustomAttributeCategoryDownloadSyncResultManager. The response type is fixed to
 * AssetCustomAttributeCategoryResponseJson.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetCustomAttributeCategoryResponseJson

@OptIn(ExperimentalStdlibApi::class)
internal fun DownloadSyncOperationFactory.ggAssetCustomAttributeCategoryOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenQueryParamSyncStatePayload, AssetCustomAttributeCategoryResponseJson, ProjectObjectRepository> {
    // The result manager is given only the repository, by name, while the request manager takes
    // the same repository positionally after the project uid.
    return DownloadSyncOperation(
        network = network,
        requestManager = GGAssetCustomAttributeCategoryDownloadSyncRequestManager(
            repository.projectUid,
            repository,
            network.forgeEnvironment
        ),
        resultManager = AssetCustomAttributeCategoryDownloadSyncResultManager(
            repository = repository,
        ),
        dataCollector = dataCollector
    )
}
