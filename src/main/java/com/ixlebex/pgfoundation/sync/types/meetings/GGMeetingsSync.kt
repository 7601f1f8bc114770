/*
 * Builds the download sync operation for meetings by pairing the meetings request manager and
 * result manager over the same project repository and network, with a token-only sync state type.
 */
package com.ixlebex.pgfoundation.sync.types.meetings

import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingJson

internal fun DownloadSyncOperationFactory.ggMeetingsSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, GGStandardDownloadSyncResponseJson<MeetingJson, MeetingUid>, ProjectObjectRepository> =
    DownloadSyncOperation(
        network = network,
        requestManager = GGMeetingsDownloadSyncRequestManager(repository.projectUid, repository, network.forgeEnvironment),
        resultManager = GGMeetingsDownloadSyncResultManager(repository, repository.internalDownloadSyncStateRepository),
        dataCollector = dataCollector
    )
