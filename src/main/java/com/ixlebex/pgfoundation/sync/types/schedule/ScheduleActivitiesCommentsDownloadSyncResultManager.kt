/*
 * Turns each page of the schedule activity comments download into a sync result and stores that
 * page. Paging follows the response's moreData flag and its next sync token. Each page is saved by
 * one of two paths, chosen on every call by the in-project sync project flag: the raw page is kept
 * as a blob next to its previous and next sync state, or it goes to a blob applier. Both paths
 * report the same counts, taken from the page.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleActivitiesCommentsBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleActivitiesCommentsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivityCommentsResponseJson

import kotlinx.serialization.KSerializer

class ScheduleActivitiesCommentsDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<ScheduleActivityCommentsResponseJson, SyncTokenSyncStatePayload, ProjectObjectRepository>(
    objectRepository = repository
) {
    override val responseSerializer: KSerializer<ScheduleActivityCommentsResponseJson> =
        ScheduleActivityCommentsResponseJson.serializer()

    /**
     * A page counts as empty only when it has no current and no deleted records, the server
     * reports no more data and it is not an overwrite. A page with no records but moreData set is
     * not empty, so paging continues.
     */
    override fun isResponseEmpty(response: ScheduleActivityCommentsResponseJson): Boolean {
        return response.current.isEmpty() && response.deleted.isEmpty() && !response.moreData && !response.overwrite
    }

    /**
     * The incoming state is not used. The next state is built only from the response's
     * nextSyncToken, so each page's token replaces the one that was sent, and hasMoreData copies
     * moreData to decide whether another request follows.
     */
    override fun resultFromResponse(
        response: ScheduleActivityCommentsResponseJson,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<ScheduleActivityCommentsResponseJson, SyncTokenSyncStatePayload> {
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.moreData,
            nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
            response = response
        )
    }

    override fun saveResponse(response: ScheduleActivityCommentsResponseJson): SavedCounts {
        // The flag is read per page, so changing it affects the next saved page. In the blob path,
        // prevPayload is null when nothing is persisted under the comments sync state key.
        // nextPayload encodes the same token that resultFromResponse returns.
        if (objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            // In-project sync stores the raw response as a blob together with the old and new sync state.
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.ScheduleActivitiesComments,
                prevPayload = syncStatePersistence.fetchSyncState(ScheduleActivitiesCommentsSyncStateSerialization.syncStateKey)?.payload?.let { Payload(it) },
                nextPayload = Payload(PG_JSON.encodeToString(SyncTokenSyncStatePayload.serializer(), SyncTokenSyncStatePayload(response.nextSyncToken))),
                blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        } else {
            // Without in-project sync, a new comments blob applier is built from the same
            // repository for each page and given the decoded response.
            ScheduleActivitiesCommentsBlobApplier(objectRepository).saveResponse(response)
        }
        // Counts come from the page in both branches, not from what was written. For example, a
        // page with 3 current and 1 deleted comment reports 3 new or updated and 1 deleted, with
        // overwrite copied as is.
        return SavedCounts(
            newOrUpdatedCount = response.current.count(),
            deletedCount = response.deleted.count(),
            overwrite = response.overwrite
        )
    }
}
