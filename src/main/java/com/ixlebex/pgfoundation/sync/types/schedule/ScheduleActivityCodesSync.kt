/*
 * Builds the download operation for schedule activity codes. It pairs the activity-codes request
 * manager, built from the project uid, the repository and the network's Forge environment, with
 * its result manager. That result manager reads sync state from the repository's internal download
 * sync state repository.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivityCodeResponseJson

/**
 * The data collector is optional and is passed to the operation unchanged; it defaults to null.
 */
internal fun DownloadSyncOperationFactory.scheduleActivityCodesSyncOperation(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector? = null
): DownloadSyncOperation<SyncTokenSyncStatePayload, ScheduleActivityCodeResponseJson, ProjectObjectRepository> = DownloadSyncOperation(
    network,
    ScheduleActivityCodesDownloadSyncRequestManager(
        projectUid,
        repository,
        network.forgeEnvironment
    ),
    ScheduleActivityCodesDownloadSyncResultManager(
        repository,
        repository.internalDownloadSyncStateRepository
    ),
    dataCollector = dataCollector
)
