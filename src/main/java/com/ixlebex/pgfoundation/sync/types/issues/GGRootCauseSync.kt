/*
 * Wires up the root-cause download sync. A factory extension builds a DownloadSyncOperation from a
 * request manager and a result manager that share one repository. The request manager takes its
 * Forge environment from the network. A helper exposes the generated response serializer.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.issues.rootCause.GGRootCauseDownloadSyncResponseJson

/**
 * Returns the kotlinx serializer that the result manager uses both to decode responses and to
 * encode blobs.
 */
@Suppress("FunctionOnlyReturningConstant")
fun GGRootCauseResponseSerializer() = GGRootCauseDownloadSyncResponseJson.serializer()

/**
 * Both managers get the same repository, so they read and write the same sync state store.
 */
internal fun DownloadSyncOperationFactory.ggRootCauseSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
    network = network,
    requestManager = GGRootCauseDownloadSyncRequestManager(
        projectUid = repository.projectUid, repository = repository,
        forgeAPIEnvironment = network.forgeEnvironment
    ),
    resultManager = GGRootCauseDownloadSyncResultManager(repository),
    dataCollector = dataCollector
)
