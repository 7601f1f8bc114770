/*
 * Assembles the download sync operation for asset category status sets from their request and
 * result managers.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetSystemCategoryStatusSetResponseJson

/**
 * Both managers receive repository.internalDownloadSyncStateRepository: the request manager passes
 * it to its base class, and the result manager uses it as the SyncStatePersistence from which it
 * reads the previous state. As a result, both work from one store under the status-set
 * serialization key.
 */
internal fun DownloadSyncOperationFactory.assetSystemCategoryStatusStepSetSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
): DownloadSyncOperation<SyncTokenQueryParamSyncStatePayload, AssetSystemCategoryStatusSetResponseJson, ProjectObjectRepository> =
    DownloadSyncOperation(
        network = network,
        requestManager = AssetSystemCategoryStatusSetDownloadSyncRequestManager(
            projectUid = repository.projectUid,
            repository,
            environment = network.forgeEnvironment
        ),
        resultManager = AssetSystemCategoryStatusSetDownloadSyncResultManager(
            repository,
            repository.internalDownloadSyncStateRepository
        ),
        dataCollector = dataCollector
    )
