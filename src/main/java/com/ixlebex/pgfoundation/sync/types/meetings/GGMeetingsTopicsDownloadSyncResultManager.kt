/*
 * Turns a meeting-topics download response into the next sync state and stores its content.
 * resultFromResponse hands back the new token with the more-data flag. saveResponse, depending on
 * the in-project sync flag, either applies the topics directly through a blob applier or stores
 * the raw response as a blob next to the previous and next sync state.
 */
package com.ixlebex.pgfoundation.sync.types.meetings

import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.MeetingsTopicsBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.MeetingsTopicsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingTopicJson
import kotlinx.serialization.KSerializer

internal class GGMeetingsTopicsDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<GGStandardDownloadSyncResponseJson<MeetingTopicJson, MeetingTopicUid>, SyncTokenQueryParamSyncStatePayload, ProjectObjectRepository>(repository) {

    /**
     * Combines the topic model and uid serializers. saveResponse also uses it to encode the
     * response into the blob.
     */
    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<MeetingTopicJson, MeetingTopicUid>> =
        GGStandardDownloadSyncResponseJson.serializer(MeetingTopicJson.serializer(), MeetingTopicUid.serializer())

    /**
     * A response with the overwrite flag set is never empty here, even with no models and no
     * deleted uids.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<MeetingTopicJson, MeetingTopicUid>): Boolean =
        response.isEmpty() && response.overwrite.not()

    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<MeetingTopicJson, MeetingTopicUid>,
        state: SyncTokenQueryParamSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<MeetingTopicJson, MeetingTopicUid>, SyncTokenQueryParamSyncStatePayload> {
        // The state argument is ignored. Only response.nextSyncToken forms the next state, and
        // hasMoreData is copied as is.
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = SyncTokenQueryParamSyncStatePayload(response.nextSyncToken),
            response = response
        )
    }

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<MeetingTopicJson, MeetingTopicUid>): SavedCounts {
        // The flag is checked on every call, so switching it changes which branch the next
        // response takes.
        val isInProjectSyncEnabled = objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)
        if (isInProjectSyncEnabled.not()) {
            val blobApplier = MeetingsTopicsBlobApplier(objectRepository)
            blobApplier.saveResponse(response)
        } else {
            // The previous state is fetched under the topics key and passed as a nullable payload.
            // The new token is encoded as a state payload, and the response is encoded as JSON,
            // all under the topics blob identifier.
            val currentSyncState = syncStatePersistence.fetchSyncState(MeetingsTopicsSyncStateSerialization.syncStateKey)
            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.MeetingsTopics,
                currentSyncState?.payload?.let(::Payload),
                Payload(PG_JSON.encodeToString(SyncTokenQueryParamSyncStatePayload.serializer(), SyncTokenQueryParamSyncStatePayload(response.nextSyncToken))),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // Both counts come from the response whichever branch ran. For example, 4 models and 1
        // deleted uid give 4 and 1, and only these two values are passed.
        return SavedCounts(
            newOrUpdatedCount = response.current.models.count(),
            deletedCount = response.deleted.uids.count()
        )
    }
}
