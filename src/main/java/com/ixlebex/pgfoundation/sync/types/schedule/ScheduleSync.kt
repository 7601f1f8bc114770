/*
 * Assembles the schedule download operation in the same shape as the suggestions one, pairing
 * ScheduleDownloadSyncRequestManager with ScheduleDownloadSyncResultManager. The repository's
 * internalDownloadSyncStateRepository serves as both the request manager's base store and the
 * result manager's sync-state persistence.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleResponseJson

/**
 * Declared as an extension on DownloadSyncOperationFactory, though the receiver itself is not used
 * here.
 */
internal fun DownloadSyncOperationFactory.scheduleSyncOperation(
        projectUid: ProjectUid,
        repository: ProjectObjectRepository,
        network: Network,
        dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, ScheduleResponseJson, ProjectObjectRepository> {
    // A null dataCollector is passed through unchanged.
    return DownloadSyncOperation(
            network = network,
            requestManager = ScheduleDownloadSyncRequestManager(projectUid, repository, network.forgeEnvironment),
            resultManager = ScheduleDownloadSyncResultManager(repository, repository.internalDownloadSyncStateRepository),
            dataCollector = dataCollector,
    )
}
