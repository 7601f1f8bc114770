/*
 * Converts a meeting assignees sync response into the next sync state and persists the response.
 * When IN_PROJECT_SYNC is off for the project it applies the response directly through
 * MeetingsAssigneesBlobApplier; when it is on, it stores a JSON blob paired with the previous and
 * next sync payloads. The previous state is read through an injected SyncStatePersistence rather
 * than from the repository. Deleted entries are described by MeetingAssigneeUid values instead of
 * full models.
 */
package com.ixlebex.pgfoundation.sync.types.meetings

import com.ixlebex.pgfoundation.MeetingAssigneeUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.MeetingsAssigneesBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.MeetingsAssigneesSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingAssigneeJson

/**
 * syncStatePersistence is where the previous state is looked up under
 * MeetingsAssigneesSyncStateSerialization.syncStateKey. The factory supplies the repository's
 * internal download sync state store for it.
 */
class GGMeetingsAssigneesDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<
        GGStandardDownloadSyncResponseJson<
                MeetingAssigneeJson,
                MeetingAssigneeUid>,
        SyncTokenQueryParamSyncStatePayload,
        ProjectObjectRepository
        >(repository) {

    // Current items use MeetingAssigneeJson and deleted items use MeetingAssigneeUid. saveResponse
    // uses this same serializer to encode the response into the blob.
    override val responseSerializer = GGStandardDownloadSyncResponseJson.serializer(
        MeetingAssigneeJson.serializer(),
        MeetingAssigneeUid.serializer()
    )

    // A response that is empty but has overwrite set is not reported as empty.
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<MeetingAssigneeJson, MeetingAssigneeUid>): Boolean {
        return response.isEmpty() && !response.overwrite
    }

    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<MeetingAssigneeJson, MeetingAssigneeUid>,
        state: SyncTokenQueryParamSyncStatePayload?
    ): DownloadSyncResult<
        GGStandardDownloadSyncResponseJson<MeetingAssigneeJson, MeetingAssigneeUid>,
        SyncTokenQueryParamSyncStatePayload
        > {
        // Only nextSyncToken from the response forms the new state. The state argument is ignored.
        return DownloadSyncResult.WithNewSyncState(
            response.hasMoreData,
            SyncTokenQueryParamSyncStatePayload(response.nextSyncToken),
            response
        )
    }

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<MeetingAssigneeJson, MeetingAssigneeUid>
    ): SavedCounts {
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            MeetingsAssigneesBlobApplier(objectRepository).saveResponse(response)
        } else {
            // prevPayload is null when no state is stored yet. nextPayload encodes the token from
            // this response, so the blob is stored alongside both the stored state and the token
            // it advances to.
            objectRepository
                .projectSyncBlobsRepository
                .upsert(
                    name = BlobIdentifier.MeetingsAssignees,
                    prevPayload = syncStatePersistence
                        .fetchSyncState(MeetingsAssigneesSyncStateSerialization.syncStateKey)
                        ?.payload
                        ?.let { Payload(it) },
                    nextPayload = PG_JSON
                        .encodeToString(SyncTokenQueryParamSyncStatePayload.serializer(), SyncTokenQueryParamSyncStatePayload(response.nextSyncToken))
                        .let { Payload(it) },
                    blob = PG_JSON
                        .encodeToString(responseSerializer, response)
                        .let { JsonBlob(it) }
                )
        }

        // These counts are the same whether the response was applied directly or stored as a blob.
        return SavedCounts(
            response.current.models.size,
            response.deleted.uids.size,
            response.overwrite
        )
    }
}
