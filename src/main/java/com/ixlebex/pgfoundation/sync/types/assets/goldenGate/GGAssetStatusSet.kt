/*
 * Builds the status step set download operation. Its request manager targets the status-step-sets
 * endpoint, and its result manager is AssetStatusStepSetDownloadSyncResultManager. Both are handed
 * repository.internalDownloadSyncStateRepository, so the stored sync token the request reads is
 * the same store the result side writes.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetStatusStepSetResponseJson

/**
 * The endpoint comes from repository.projectUid and network.forgeEnvironment; dataCollector may be
 * null and is passed on as given.
 */
internal fun DownloadSyncOperationFactory.ggAssetStatusStepSetSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<
        SyncTokenQueryParamSyncStatePayload,
        AssetStatusStepSetResponseJson,
        ProjectObjectRepository
        > = DownloadSyncOperation(
    network = network,
    requestManager = GGAssetStatusStepSetDownloadSyncRequestManager(
        repository.projectUid,
        repository,
        network.forgeEnvironment
    ),
    resultManager = AssetStatusStepSetDownloadSyncResultManager(
        repository,
        repository.internalDownloadSyncStateRepository,
    ),
    dataCollector = dataCollector
)
