/*
 * Builds the download sync operation for schedule activities from an explicit project uid, the
 * project repository and the network.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivitiesResponseJson

/**
 * The request manager gets the project uid, the repository and the network's Forge environment.
 * The result manager gets the repository and its internal download sync state store, so both sides
 * share one sync state store. The optional data collector is passed through as given.
 */
internal fun DownloadSyncOperationFactory.scheduleActivitiesSyncOperation(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, ScheduleActivitiesResponseJson, ProjectObjectRepository> = DownloadSyncOperation(
    network = network,
    requestManager = com.ixlebex.pgfoundation.sync.types.schedule.ScheduleActivitiesDownloadSyncRequestManager(
        projectUid,
        repository,
        network.forgeEnvironment
    ),
    resultManager = ScheduleActivitiesDownloadSyncResultManager(
        repository,
        repository.internalDownloadSyncStateRepository
    ),
    dataCollector = dataCollector
)
