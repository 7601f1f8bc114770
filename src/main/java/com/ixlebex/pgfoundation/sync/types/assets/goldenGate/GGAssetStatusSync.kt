package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetStatusResponseJson

/**
 * Builds the asset status download operation (DownloadTask.GG_ASSET_STATUS): the Forge request
 * manager paired with AssetStatusDownloadSyncResultManager, like the status step set operation.
 */
internal fun DownloadSyncOperationFactory.ggAssetStatusOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<
        SyncTokenQueryParamSyncStatePayload,
        AssetStatusResponseJson,
        ProjectObjectRepository
        > = DownloadSyncOperation(
    network = network,
    requestManager = GGAssetStatusDownloadSyncRequestManager(
        repository.projectUid,
        repository,
        network.forgeEnvironment
    ),
    resultManager = AssetStatusDownloadSyncResultManager(repository),
    dataCollector = dataCollector
)
