/*
 * Builds the download sync operation for meeting topics by pairing
 * GGMeetingsTopicsDownloadSyncRequestManager with GGMeetingsTopicsDownloadSyncResultManager over
 * one project repository and one network.
 */
package com.ixlebex.pgfoundation.sync.types.meetings

import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingTopicJson

internal fun DownloadSyncOperationFactory.ggMeetingsTopicsSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenQueryParamSyncStatePayload, GGStandardDownloadSyncResponseJson<MeetingTopicJson, MeetingTopicUid>, ProjectObjectRepository> =
        DownloadSyncOperation(
            network = network,
            requestManager = GGMeetingsTopicsDownloadSyncRequestManager(repository.projectUid, repository, network.forgeEnvironment),
            resultManager = GGMeetingsTopicsDownloadSyncResultManager(repository, repository.internalDownloadSyncStateRepository),
            dataCollector = dataCollector
        )
