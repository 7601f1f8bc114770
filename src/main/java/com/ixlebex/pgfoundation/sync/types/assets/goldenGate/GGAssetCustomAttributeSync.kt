/*
 * Wires the GG asset custom-attribute download together.
 * GGAssetCustomAttributeDownloadSyncRequestManager builds requests from the project uid and Forge
 * environment, and GGAssetCustomAttributeDownloadSyncResultManager saves each response. The
 * operation is typed on GGAssetCustomAttributeResponseJson, which differs from the
 * AssetCustomAttributeCategoryResponseJson used by the category operation.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.GGAssetCustomAttributeResponseJson

@OptIn(ExperimentalStdlibApi::class)
internal fun DownloadSyncOperationFactory.ggAssetsCustomAttributeOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenQueryParamSyncStatePayload, GGAssetCustomAttributeResponseJson, ProjectObjectRepository> {
    // The request and result managers receive the same repository, so the result side's state
    // lookup sees the store the request side was given.
    return DownloadSyncOperation(
        network = network,
        requestManager = GGAssetCustomAttributeDownloadSyncRequestManager(repository.projectUid, repository, network.forgeEnvironment),
        resultManager = GGAssetCustomAttributeDownloadSyncResultManager(repository),
        dataCollector = dataCollector
    )
}
