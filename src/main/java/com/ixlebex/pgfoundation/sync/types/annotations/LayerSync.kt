/*
 * Provides the layer response serializer and a factory extension that builds one
 * DownloadSyncOperation from the layer request and result managers. Both managers receive the same
 * repository, so the path's project uid and the stored sync state refer to one project.
 */
package com.ixlebex.pgfoundation.sync.types.annotations

import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.StandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.annotation.LayerJson

// MARK: Serialization
fun LayerResponseSerializer() = StandardDownloadSyncResponseJson.serializer(
    LayerJson.serializer(),
    LayerUid.serializer()
)

/**
 * Takes the project uid from the repository itself, which keeps the request path and the state
 * repository consistent. A null dataCollector is passed on unchanged.
 */
internal fun DownloadSyncOperationFactory.layerSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
    network = network,
    requestManager = LayerDownloadSyncRequestManager(
        repository.projectUid,
        repository
    ),
    resultManager = LayerDownloadSyncResultManager(
        repository
    ),
    dataCollector = dataCollector
)
