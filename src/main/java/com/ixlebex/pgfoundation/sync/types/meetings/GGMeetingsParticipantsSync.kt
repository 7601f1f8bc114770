/*
 * Builds the download sync operation for meeting participants by pairing the participants request
 * manager with the participants result manager over one project repository and one network.
 */
package com.ixlebex.pgfoundation.sync.types.meetings

import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingParticipantJson

internal fun DownloadSyncOperationFactory.ggMeetingsParticipantsSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenQueryParamSyncStatePayload, GGStandardDownloadSyncResponseJson<MeetingParticipantJson, MeetingParticipantUid>, ProjectObjectRepository> =
    DownloadSyncOperation(
        network = network,
        requestManager = GGMeetingsParticipantsDownloadSyncRequestManager(repository.projectUid, repository, network.forgeEnvironment),
        resultManager = GGMeetingsParticipantsDownloadSyncResultManager(repository, repository.internalDownloadSyncStateRepository),
        dataCollector = dataCollector
    )
