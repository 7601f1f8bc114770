/*
 * Wires a download sync operation for schedule activity assignees. Its request manager is built
 * from the project uid, the repository and the network's Forge environment. Its result manager is
 * built from the same repository and that repository's internal download sync state store.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivityAssigneeResponseJson

/**
 * The operation's type parameters fix the sync state as a sync token payload and the response as
 * the assignee response JSON, so both managers passed here must agree on those types. The optional
 * data collector is passed straight into the operation.
 */
internal fun DownloadSyncOperationFactory.scheduleActivityAsigneeSyncOperation(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, ScheduleActivityAssigneeResponseJson, ProjectObjectRepository> = DownloadSyncOperation(
    network = network,
    requestManager = com.ixlebex.pgfoundation.sync.types.schedule.ScheduleActivityAsigneeDownloadSyncRequestManager(
        projectUid,
        repository,
        network.forgeEnvironment
    ),
    resultManager = com.ixlebex.pgfoundation.sync.types.schedule.ScheduleActivityAsigneeDownloadSyncResultManager(
        repository,
        repository.internalDownloadSyncStateRepository
    ),
    dataCollector = dataCollector
)
