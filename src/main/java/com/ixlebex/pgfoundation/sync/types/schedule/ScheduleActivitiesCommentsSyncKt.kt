/*
 * Builds the download sync operation for schedule activity comments, taking the project uid from
 * the repository instead of from a parameter.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivityCommentsResponseJson

/**
 * Both managers are given this repository's internal download sync state store. The request side's
 * base class and the result side's previous-payload lookup therefore use the same store. The data
 * collector may be null and is passed straight through.
 */
internal fun DownloadSyncOperationFactory.scheduleActivitiesCommentsStatusSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, ScheduleActivityCommentsResponseJson, ProjectObjectRepository> = DownloadSyncOperation(
    network = network,
    requestManager = ScheduleActivitiesCommentsDownloadSyncRequestManager(
        repository.projectUid,
        repository,
        network.forgeEnvironment
    ),
    resultManager = ScheduleActivitiesCommentsDownloadSyncResultManager(
        repository,
        repository.internalDownloadSyncStateRepository
    ),
    dataCollector = dataCollector
)
