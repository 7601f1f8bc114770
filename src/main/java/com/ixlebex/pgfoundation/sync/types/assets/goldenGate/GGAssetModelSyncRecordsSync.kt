/*
 * Assembles the download operation for asset model sync records from a request manager, a result
 * manager, the network and an optional data collector. Both managers get the same
 * repository.internalDownloadSyncStateRepository. The request manager uses it as the store behind
 * its sync-token state, and the result manager uses it as sync state persistence.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.AssetModelSyncResponseJson

/**
 * The endpoint is scoped by repository.projectUid and network.forgeEnvironment; a null
 * dataCollector is passed through unchanged.
 */
internal fun DownloadSyncOperationFactory.ggAssetViewableModelSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<
        SyncTokenQueryParamSyncStatePayload,
        AssetModelSyncResponseJson,
        ProjectObjectRepository
        > = DownloadSyncOperation(
    network = network,
    requestManager = GGAssetModelSyncRecordsSyncRequestManager(
        repository.projectUid,
        repository,
        network.forgeEnvironment
    ),
    resultManager = GGAssetModelSyncRecordsSyncResultManager(
        repository,
        repository.internalDownloadSyncStateRepository,
    ),
    dataCollector = dataCollector
)
