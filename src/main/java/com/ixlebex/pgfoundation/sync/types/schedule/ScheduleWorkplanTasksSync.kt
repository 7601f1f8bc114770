/*
 * Builds the download operation for schedule workplan tasks, wiring
 * ScheduleWorkplanTasksDownloadSyncRequestManager and its matching result manager to one project
 * repository.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

/**
 * Both managers get repository.internalDownloadSyncStateRepository, the request manager through
 * its base constructor, so the request side and the result side share one sync-state store;
 * dataCollector may be null.
 */
internal fun DownloadSyncOperationFactory.scheduleWorkplanTasksSyncOperation(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
    network = network,
    requestManager = ScheduleWorkplanTasksDownloadSyncRequestManager(
        projectUid = projectUid,
        repository = repository,
        environment = network.forgeEnvironment
    ),
    resultManager = ScheduleWorkplanTasksDownloadSyncResultManager(
        repository = repository,
        syncStatePersistence = repository.internalDownloadSyncStateRepository
    ),
    dataCollector = dataCollector
)
