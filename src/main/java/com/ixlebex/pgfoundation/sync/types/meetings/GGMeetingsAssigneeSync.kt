/*
 * Builds the download sync operation for meeting assignees from a project repository, taking the
 * project uid from the repository itself rather than as an argument.
 */
package com.ixlebex.pgfoundation.sync.types.meetings

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

/**
 * The result manager receives the repository's internal download sync state store as its sync
 * state persistence. No serviceOwner is passed here, unlike the location documents operation.
 */
internal fun DownloadSyncOperationFactory.ggMeetingsAssigneesSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
    network = network,
    requestManager = GGMeetingsAssigneesDownloadSyncRequestManager(
        repository.projectUid, repository, network.forgeEnvironment
    ),
    resultManager = GGMeetingsAssigneesDownloadSyncResultManager(
        repository, repository.internalDownloadSyncStateRepository
    ),
    dataCollector = dataCollector
)
