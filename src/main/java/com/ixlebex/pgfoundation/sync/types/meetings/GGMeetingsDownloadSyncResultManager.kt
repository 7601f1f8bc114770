/*
 * Handles a decoded meetings sync response. It decides whether the page counts as empty, builds
 * the next sync state from the response token, and stores the page. Storing either applies the
 * page at once or, when the project's IN_PROJECT_SYNC flag is on, upserts it as a blob. The flag
 * is read on every saveResponse call. The blob path reads the state persisted under
 * GGMeetingsSyncStateSerialization's key, which is the same serialization the meetings request
 * manager uses.
 */
package com.ixlebex.pgfoundation.sync.types.meetings

import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.MeetingsBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.GGMeetingsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingJson
import kotlinx.serialization.KSerializer

public class GGMeetingsDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<
    GGStandardDownloadSyncResponseJson<MeetingJson, MeetingUid>,
    SyncTokenSyncStatePayload,
    ProjectObjectRepository
    >(
    repository
) {
    // Built from the meeting and uid serializers so the generic response type can be encoded and
    // decoded. saveResponse also uses it to re-encode the whole response into the blob.
    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<MeetingJson, MeetingUid>> =
        GGStandardDownloadSyncResponseJson.serializer(
            MeetingJson.serializer(),
            MeetingUid.serializer()
        )

    override fun isResponseEmpty(
        response: GGStandardDownloadSyncResponseJson<MeetingJson, MeetingUid>
    ): Boolean {
        // A response with no changes still counts as non-empty when overwrite is set.
        return response.isEmpty() && !response.overwrite
    }

    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<MeetingJson, MeetingUid>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<
        MeetingJson,
        MeetingUid>,
        SyncTokenSyncStatePayload> {
        // The incoming state is ignored. The next state holds only response.nextSyncToken, passed
        // together with hasMoreData and the response.
        return DownloadSyncResult.WithNewSyncState(
            response.hasMoreData,
            SyncTokenSyncStatePayload(response.nextSyncToken),
            response
        )
    }

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<MeetingJson, MeetingUid>): SavedCounts {
        // With the flag off, MeetingsBlobApplier writes the response directly. With it on, nothing
        // is applied here and the raw response is stored as a blob instead.
        if (!objectRepository.projectFeatureFlagsStore
                .booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)
        ) {
            MeetingsBlobApplier(objectRepository).saveResponse(response)
        } else {
            val state = syncStatePersistence.fetchSyncState(GGMeetingsSyncStateSerialization.syncStateKey)
            // The blob holds three things: the previous state payload (null when no state is
            // stored), the next state encoded from the response token, and the response JSON.
            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.Meetings,
                state?.payload?.let { Payload(it) },
                Payload(
                    PG_JSON.encodeToString(
                        SyncTokenSyncStatePayload.serializer(),
                        SyncTokenSyncStatePayload(response.nextSyncToken)
                    )
                ),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // The counts come from the response in both branches. For example, 3 current models, 2
        // deleted uids and overwrite false give SavedCounts(3, 2, false).
        return SavedCounts(
            response.current.models.size,
            response.deleted.uids.size,
            response.overwrite
        )
    }
}
