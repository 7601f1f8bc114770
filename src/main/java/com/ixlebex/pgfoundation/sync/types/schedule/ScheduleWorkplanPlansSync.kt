/*
 * Assembles the download operation for schedule workplan plans. It combines
 * ScheduleWorkplanPlansDownloadSyncRequestManager, built from the project uid and the network's
 * Forge environment, with ScheduleWorkplanPlansDownloadSyncResultManager. Both managers are backed
 * by the repository's internalDownloadSyncStateRepository, so the request reads the token that the
 * result side later compares against.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleWorkplanPlanResponseJson

internal fun DownloadSyncOperationFactory.scheduleWorkplanPlansSyncOperation(
  projectUid: ProjectUid,
  repository: ProjectObjectRepository,
  network: Network,
  dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, ScheduleWorkplanPlanResponseJson, ProjectObjectRepository> {
  // Passing the same repository to both managers keeps them on one sync-state store. dataCollector
  // is optional and passed through unchanged.
  return DownloadSyncOperation(
    network = network,
    requestManager = ScheduleWorkplanPlansDownloadSyncRequestManager(
      projectUid = projectUid,
      repository = repository,
      environment = network.forgeEnvironment
    ),
    resultManager = ScheduleWorkplanPlansDownloadSyncResultManager(
      repository = repository,
      syncStatePersistence = repository.internalDownloadSyncStateRepository
    ),
    dataCollector = dataCollector
  )
}
