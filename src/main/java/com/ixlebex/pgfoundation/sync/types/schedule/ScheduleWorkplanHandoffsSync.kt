/*
 * Assembles the download operation for schedule workplan handoffs. It pairs a request manager
 * scoped to the project and the network's Forge environment with
 * ScheduleWorkplanHandoffsDownloadSyncResultManager. The operation carries the network and an
 * optional data collector.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleWorkplanHandoffResponseJson

internal fun DownloadSyncOperationFactory.scheduleWorkplanHandoffsSyncOperation(
  projectUid: ProjectUid,
  repository: ProjectObjectRepository,
  network: Network,
  dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, ScheduleWorkplanHandoffResponseJson, ProjectObjectRepository> {
  // The result manager gets repository.internalDownloadSyncStateRepository as its sync-state
  // store, so saveResponse reads the previously stored token from there. dataCollector may be
  // null.
  return DownloadSyncOperation(
    network = network,
    requestManager = ScheduleWorkplanHandoffsDownloadSyncRequestManager(
      projectUid,
      repository,
      network.forgeEnvironment
    ),
    resultManager = ScheduleWorkplanHandoffsDownloadSyncResultManager(
      repository = repository,
      syncStatePersistence = repository.internalDownloadSyncStateRepository
    ),
    dataCollector = dataCollector
  )
}
