/*
 * Turns a meeting-participants download response into the next sync state and stores what it
 * carries. resultFromResponse gives the next token and the more-data flag. saveResponse either
 * applies the data at once through a blob applier or, when the in-project sync flag is on, stores
 * the raw response as a blob together with the sync state before and after it.
 */
package com.ixlebex.pgfoundation.sync.types.meetings

import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.MeetingsParticipantsBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.MeetingsParticipantsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingParticipantJson
import kotlinx.serialization.KSerializer

internal class GGMeetingsParticipantsDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<GGStandardDownloadSyncResponseJson<MeetingParticipantJson, MeetingParticipantUid>, SyncTokenQueryParamSyncStatePayload, ProjectObjectRepository>(repository) {

    /**
     * Built from the model and uid serializers. Besides decoding responses, it is reused in
     * saveResponse to encode the whole response into the stored blob.
     */
    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<MeetingParticipantJson, MeetingParticipantUid>> =
        GGStandardDownloadSyncResponseJson.serializer(MeetingParticipantJson.serializer(), MeetingParticipantUid.serializer())

    /**
     * Returns false whenever the overwrite flag is set, even if the response has no models or
     * uids. Only a response that is empty and is not an overwrite counts as empty.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<MeetingParticipantJson, MeetingParticipantUid>): Boolean =
        response.isEmpty() && response.overwrite.not()

    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<MeetingParticipantJson, MeetingParticipantUid>,
        state: SyncTokenQueryParamSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<MeetingParticipantJson, MeetingParticipantUid>, SyncTokenQueryParamSyncStatePayload> {
        // The incoming state is not used. The next state is built only from the response's
        // nextSyncToken, and hasMoreData is passed through unchanged.
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = SyncTokenQueryParamSyncStatePayload(response.nextSyncToken),
            response = response
        )
    }

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<MeetingParticipantJson, MeetingParticipantUid>): SavedCounts {
        // The flag is read on every save, so a change in its value applies from the next response
        // on.
        val isInProjectSyncEnabled = objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)
        if (isInProjectSyncEnabled.not()) {
            val blobApplier = MeetingsParticipantsBlobApplier(objectRepository)
            blobApplier.saveResponse(response)
        } else {
            // With the flag on, nothing is applied here. The blob records the state stored under
            // the participants key before this response (null payload when none is stored), the
            // next state encoded as JSON, and the response encoded as JSON.
            val currentSyncState = syncStatePersistence.fetchSyncState(MeetingsParticipantsSyncStateSerialization.syncStateKey)
            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.MeetingsParticipants,
                currentSyncState?.payload?.let(::Payload),
                Payload(PG_JSON.encodeToString(SyncTokenQueryParamSyncStatePayload.serializer(), SyncTokenQueryParamSyncStatePayload(response.nextSyncToken))),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // The counts come straight from the response in both branches. For example, 3 models and 2
        // deleted uids give 3 and 2 even when only a blob was stored, and the overwrite flag is
        // carried along.
        return SavedCounts(
            newOrUpdatedCount = response.current.models.count(),
            deletedCount = response.deleted.uids.count(),
            overwrite = response.overwrite
        )
    }
}
