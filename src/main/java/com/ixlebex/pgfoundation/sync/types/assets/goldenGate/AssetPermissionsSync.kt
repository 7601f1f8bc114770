/*
 * Adds a DownloadSyncOperationFactory extension that builds the asset permissions download
 * operation. It pairs AssetPermissionsSyncRequestManager and AssetPermissionsSyncResultManager
 * over one repository and the network's Forge environment.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.AssetPermissionResponseJson

/**
 * Both managers get repository.internalDownloadSyncStateRepository, so the request side and the
 * result side read the same stored sync state. dataCollector may be null.
 */
internal fun DownloadSyncOperationFactory.ggAssetPermissionsOperation(repository: ProjectObjectRepository, network: Network, dataCollector: SyncDataCollector?): DownloadSyncOperation<SyncTokenQueryParamSyncStatePayload, AssetPermissionResponseJson, ProjectObjectRepository> {
    return DownloadSyncOperation(
        network = network,
        requestManager = AssetPermissionsSyncRequestManager(projectUid = repository.projectUid, repository = repository, environment = network.forgeEnvironment),
        resultManager = AssetPermissionsSyncResultManager(repository = repository, syncStatePersistence = repository.internalDownloadSyncStateRepository),
        dataCollector = dataCollector
    )
}
