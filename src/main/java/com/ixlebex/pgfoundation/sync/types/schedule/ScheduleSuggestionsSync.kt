/*
 * Assembles the schedule suggestions download operation from the network, a request manager and a
 * result manager. Both managers are built from the same repository. The result manager receives
 * the repository's internalDownloadSyncStateRepository as its sync-state persistence, the same
 * store the request manager passes to its base class.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleSuggestionResponseJson

internal fun DownloadSyncOperationFactory.scheduleSuggeestionsSyncOperation(
        projectUid: ProjectUid,
        repository: ProjectObjectRepository,
        network: Network,
        dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, ScheduleSuggestionResponseJson, ProjectObjectRepository> {
    return DownloadSyncOperation(
            network = network,
            requestManager = ScheduleSuggeestionsDownloadSyncRequestManager(projectUid, repository, network.forgeEnvironment),
            resultManager = ScheduleSuggeestionsDownloadSyncResultManager(repository, repository.internalDownloadSyncStateRepository),
            dataCollector = dataCollector,
    )
}
