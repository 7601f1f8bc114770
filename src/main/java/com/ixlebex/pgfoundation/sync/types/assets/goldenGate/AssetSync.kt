/*
 * Builds the download sync operation for assets by pairing a request manager and a
 * GGAssetDownloadSyncResultManager around the project's repository and network.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetResponseJson

/**
 * The result manager receives the optional key-value store, the feature flag store and
 * repository.internalDownloadSyncStateRepository. The request manager takes the project uid from
 * the same repository and its environment from network.forgeEnvironment. A null dataCollector is
 * passed through unchanged.
 */
internal fun DownloadSyncOperationFactory.ggAssetSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
    keyValueStore: KeyValueStore?,
    projectFeatureFlagsStore: ProjectFeatureFlagsStore,
): DownloadSyncOperation<SyncTokenQueryParamSyncStatePayload, AssetResponseJson, ProjectObjectRepository> =
    DownloadSyncOperation(
        network = network,
        requestManager = AssetDownloadSyncRequestManager(
            projectUid = repository.projectUid,
            repository,
            environment = network.forgeEnvironment
        ),
        resultManager = GGAssetDownloadSyncResultManager(
            repository,
            keyValueStore,
            projectFeatureFlagsStore,
            repository.internalDownloadSyncStateRepository,
        ),
        dataCollector = dataCollector
    )
