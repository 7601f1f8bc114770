/*
 * Builds the download operation for schedule workplan settings by pairing a request manager and a
 * result manager that are bound to the same project repository and Forge environment.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

/**
 * The result manager reads prior sync state from repository.internalDownloadSyncStateRepository,
 * and the nullable dataCollector is handed straight to DownloadSyncOperation.
 */
internal fun DownloadSyncOperationFactory.scheduleWorkplanSettingsSyncOperation(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
    network = network,
    requestManager = ScheduleWorkplanSettingsDownloadSyncRequestManager(
        projectUid = projectUid,
        repository = repository,
        environment = network.forgeEnvironment
    ),
    resultManager = ScheduleWorkplanSettingsDownloadSyncResultManager(
        repository = repository,
        syncStatePersistence = repository.internalDownloadSyncStateRepository
    ),
    dataCollector = dataCollector
)
