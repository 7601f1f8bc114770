/*
 * Builds the download operation for schedule dependencies. It pairs the dependencies request
 * manager, which POSTs the stored token to the project's sync:dependencies path, with the
 * dependencies result manager. The result manager saves each page and reads prior sync state from
 * the repository's internal download sync state repository.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleDependenciesResponseJson

/**
 * The optional data collector is passed to the operation unchanged and defaults to null.
 */
internal fun DownloadSyncOperationFactory.scheduleDependenciesSyncOperation(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector? = null
): DownloadSyncOperation<SyncTokenSyncStatePayload, ScheduleDependenciesResponseJson, ProjectObjectRepository> = DownloadSyncOperation(
    network,
    ScheduleDependenciesDownloadSyncRequestManager(
        projectUid,
        repository,
        network.forgeEnvironment
    ),
    ScheduleDependenciesDownloadSyncResultManager(
        repository,
        repository.internalDownloadSyncStateRepository
    ),
    dataCollector = dataCollector
)
