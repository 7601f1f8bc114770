/*
 * Assembles the meeting items download sync operation from the items request manager and result
 * manager, plus the network and an optional data collector. Both managers are built from the same
 * repository. The project uid comes from the repository and the Forge environment from the
 * network.
 */
package com.ixlebex.pgfoundation.sync.types.meetings

import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingItemJson

internal fun DownloadSyncOperationFactory.ggMeetingsItemsSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<
    SyncTokenQueryParamSyncStatePayload,
    GGStandardDownloadSyncResponseJson<MeetingItemJson, MeetingItemUid>,
    ProjectObjectRepository
    > {
    // The result manager's sync state persistence is
    // repository.internalDownloadSyncStateRepository, the same store the request manager's base
    // class receives. As a result, the previous state recorded in a blob comes from the store the
    // request body is built from.
    return DownloadSyncOperation(
        requestManager = GGMeetingsItemsDownloadSyncRequestManager(repository.projectUid, repository, network.forgeEnvironment),
        resultManager = GGMeetingsItemsDownloadSyncResultManager(
            repository,
            repository.internalDownloadSyncStateRepository
        ),
        network = network,
        dataCollector = dataCollector
    )
}
