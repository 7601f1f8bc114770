/*
 * Builds the download operation for activity-code key-value data. It pairs a request manager,
 * built from the project uid, the repository and the network's Forge environment, with the
 * key-value result manager. The result manager's sync-state persistence is the repository's
 * internal download sync state repository, which is where it reads the previous token when queuing
 * blobs. The optional data collector is passed through and defaults to null.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivityCodesKeyValueResponseJson

internal fun DownloadSyncOperationFactory.scheduleActivityCodesKeyValueSyncOperation(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector? = null
): DownloadSyncOperation<SyncTokenSyncStatePayload, ScheduleActivityCodesKeyValueResponseJson, ProjectObjectRepository> = DownloadSyncOperation(
    network,
    ScheduleActivityCodesKeyValueDownloadSyncRequestManager(
        projectUid,
        repository,
        network.forgeEnvironment
    ),
    ScheduleActivityCodesKeyValueDownloadSyncResultManager(
        repository,
        repository.internalDownloadSyncStateRepository
    ),
    dataCollector = dataCollector
)
