/*
 * Handles a decoded meeting items sync response. It decides whether the page counts as empty,
 * builds the next sync state from the response token, and stores the page. When the project's
 * IN_PROJECT_SYNC flag is off, MeetingsItemsBlobApplier applies the page directly. When the flag
 * is on, the page is upserted as a MeetingsItems blob together with the previous and next state
 * payloads. The previous payload is read under MeetingsItemsSyncStateSerialization's key, the same
 * one the items request manager uses.
 */
package com.ixlebex.pgfoundation.sync.types.meetings

import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.MeetingsItemsBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.MeetingsItemsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingItemJson
import kotlinx.serialization.KSerializer

public class GGMeetingsItemsDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<
    GGStandardDownloadSyncResponseJson<MeetingItemJson, MeetingItemUid>,
    SyncTokenQueryParamSyncStatePayload,
    ProjectObjectRepository
    >(
    repository
) {
    // Serializer for the generic response built from the item and item-uid serializers. It is also
    // used to re-encode the response into the blob.
    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<MeetingItemJson, MeetingItemUid>> =
        GGStandardDownloadSyncResponseJson.serializer(
            MeetingItemJson.serializer(),
            MeetingItemUid.serializer()
        )

    override fun isResponseEmpty(
        response: GGStandardDownloadSyncResponseJson<MeetingItemJson, MeetingItemUid>
    ): Boolean {
        // An empty page with overwrite set is not reported as empty.
        return response.isEmpty() && !response.overwrite
    }

    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<MeetingItemJson, MeetingItemUid>,
        state: SyncTokenQueryParamSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<
        MeetingItemJson,
        MeetingItemUid>,
        SyncTokenQueryParamSyncStatePayload> {
        // The state argument is not used. The next state wraps only response.nextSyncToken, and
        // hasMoreData is passed through unchanged.
        return DownloadSyncResult.WithNewSyncState(
            response.hasMoreData,
            SyncTokenQueryParamSyncStatePayload(response.nextSyncToken),
            response
        )
    }

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<MeetingItemJson, MeetingItemUid>
    ): SavedCounts {
        // The flag is re-read on every call, so switching it changes where the very next page
        // goes.
        if (!objectRepository.projectFeatureFlagsStore
                .booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)
        ) {
            MeetingsItemsBlobApplier(objectRepository).saveResponse(response)
        } else {
            // Reads the state persisted before this page. It is null when nothing is stored, and
            // then the blob's previous payload is null too.
            val state = syncStatePersistence.fetchSyncState(MeetingsItemsSyncStateSerialization.syncStateKey)
            // The next payload is encoded from the response token, not read back from persistence,
            // and the whole response is encoded with responseSerializer.
            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.MeetingsItems,
                state?.payload?.let { Payload(it) },
                Payload(
                    PG_JSON.encodeToString(
                        SyncTokenQueryParamSyncStatePayload.serializer(),
                        SyncTokenQueryParamSyncStatePayload(response.nextSyncToken)
                    )
                ),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // Counts are the number of current models and deleted uids plus the overwrite flag. For
        // example, 0 models, 4 deletions and overwrite true give SavedCounts(0, 4, true).
        return SavedCounts(
            response.current.models.size,
            response.deleted.uids.size,
            response.overwrite
        )
    }
}
