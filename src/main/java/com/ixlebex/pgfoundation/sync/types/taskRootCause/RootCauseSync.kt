/*
 * Builds the download sync operation for root causes. It joins the given network and optional data
 * collector with a request manager and a result manager, both made from the same repository.
 */
package com.ixlebex.pgfoundation.sync.types.taskRootCause

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.task.RootCauseSyncResponseJson

internal fun DownloadSyncOperationFactory.rootCauseSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<RootCauseSyncStatePayload, RootCauseSyncResponseJson, ProjectObjectRepository> {
    return DownloadSyncOperation(
        network = network,
        requestManager = RootCauseDownloadSyncRequestManager(repository.projectUid, repository),
        resultManager = RootCauseDownloadSyncResultManager(repository),
        dataCollector = dataCollector
    )
}
