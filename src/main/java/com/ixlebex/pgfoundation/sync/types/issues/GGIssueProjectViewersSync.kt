/*
 * Builds the download sync operation for issue project viewers, wiring a request manager and a
 * result manager that share one ProjectObjectRepository.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.issues.GGIssueProjectViewersResponseJson

/**
 * Takes projectUid as its own argument instead of reading repository.projectUid, and is the only
 * factory here that sets serviceOwner to ISSUES. The Forge environment comes from the same network
 * instance the operation is given.
 */
internal fun DownloadSyncOperationFactory.ggIssueProjectViewersSyncOperation(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, GGIssueProjectViewersResponseJson, ProjectObjectRepository> = DownloadSyncOperation(
    network = network,
    requestManager = GGIssueProjectViewersDownloadSyncRequestManager(
        projectUid = projectUid,
        repository = repository,
        forgeAPIEnvironment = network.forgeEnvironment
    ),
    resultManager = GGIssueProjectViewersDownloadSyncResultManager(
        repository = repository
    ),
    dataCollector = dataCollector,
    serviceOwner = BuildBESyncService.ISSUES
)
