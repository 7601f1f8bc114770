/*
 * Builds the serializer for placement sync responses and wires a placement download sync operation
 * from a request manager and a result manager. Both managers use the repository's internal
 * download sync state store. The request manager gets it through its base class, and the result
 * manager reads the previous payload from it when it stores blobs.
 */
package com.ixlebex.pgfoundation.sync.types.annotations

import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.StandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.annotation.PlacementJson
import kotlinx.serialization.KSerializer

/**
 * A new serializer is built on each call from the placement model and uid serializers.
 */
internal fun PlacementResponseSerializer(): KSerializer<StandardDownloadSyncResponseJson<PlacementJson, PlacementUid>> =
    StandardDownloadSyncResponseJson.serializer(PlacementJson.serializer(), PlacementUid.serializer())

/**
 * The feature flag store goes only to the request manager; the result manager reads flags through
 * the repository instead.
 */
internal fun DownloadSyncOperationFactory.placementSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
    projectFeatureFlagsStore: ProjectFeatureFlagsStore
) = DownloadSyncOperation(
    network = network,
    requestManager = PlacementDownloadSyncRequestManager(
        repository.projectUid,
        repository,
        projectFeatureFlagsStore
    ),
    resultManager = PlacementDownloadSyncResultManager(
        repository,
        syncStatePersistence = repository.internalDownloadSyncStateRepository
    ),
    dataCollector = dataCollector,
)
