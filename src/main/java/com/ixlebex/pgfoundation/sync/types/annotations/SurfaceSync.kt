/*
 * Builds the serializer for surface sync responses and wires a surface download sync operation. It
 * combines a surface request manager and a blob-based result manager over the same repository with
 * the given network and optional data collector.
 */
package com.ixlebex.pgfoundation.sync.types.annotations

import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.StandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.annotation.SurfaceJson
import kotlinx.serialization.KSerializer

/**
 * A new serializer is built on each call from the surface model and uid serializers; the result
 * manager calls it once, when it is constructed.
 */
internal fun SurfaceResponseSerializer(): KSerializer<StandardDownloadSyncResponseJson<SurfaceJson, SurfaceUid>> =
    StandardDownloadSyncResponseJson.serializer(SurfaceJson.serializer(), SurfaceUid.serializer())

/**
 * Unlike the placement operation, this takes no feature flag store; the result manager gets one
 * from the repository.
 */
internal fun DownloadSyncOperationFactory.surfaceSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
    network = network,
    requestManager = SurfaceDownloadSyncRequestManager(
        repository.projectUid,
        repository = repository
    ),
    resultManager = SurfaceDownloadSyncResultManager(repository),
    dataCollector = dataCollector,
)
