/*
 * Converts each page of the schedule activities download into a sync result and stores that page.
 * The next request is driven by the page's moreData flag and nextSyncToken. Saving branches on the
 * in-project sync project flag, checked for every page: the raw page is stored as a blob with its
 * previous and next sync state, or it is passed to a blob applier. Either way, the reported counts
 * are read from the page.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleActivitiesBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleActivitiesSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivitiesResponseJson

import kotlinx.serialization.KSerializer

class ScheduleActivitiesDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<ScheduleActivitiesResponseJson, SyncTokenSyncStatePayload, ProjectObjectRepository>(
    objectRepository = repository
) {
    override val responseSerializer: KSerializer<ScheduleActivitiesResponseJson> =
        ScheduleActivitiesResponseJson.serializer()

    /**
     * Empty means no current records, no deleted records, no further pages and no overwrite. If
     * moreData is set, an otherwise empty page still lets paging continue.
     */
    override fun isResponseEmpty(response: ScheduleActivitiesResponseJson): Boolean {
        return response.current.isEmpty() && response.deleted.isEmpty() && !response.moreData && !response.overwrite
    }

    /**
     * The passed-in state plays no part in the result. nextState wraps only
     * response.nextSyncToken, and hasMoreData mirrors moreData, so paging stops when the server
     * clears that flag.
     */
    override fun resultFromResponse(
        response: ScheduleActivitiesResponseJson,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<ScheduleActivitiesResponseJson, SyncTokenSyncStatePayload> {
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.moreData,
            nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
            response = response
        )
    }

    override fun saveResponse(response: ScheduleActivitiesResponseJson): SavedCounts {
        // The flag is evaluated on each call. In the blob path, prevPayload is whatever is
        // persisted under the activities sync state key, or null if nothing is. nextPayload is the
        // JSON of a token payload built from the same nextSyncToken used in resultFromResponse.
        if (objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            // In-project sync stores the raw response as a blob together with the old and new sync state.
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.ScheduleActivities,
                prevPayload = syncStatePersistence.fetchSyncState(ScheduleActivitiesSyncStateSerialization.syncStateKey)?.payload?.let { Payload(it) },
                nextPayload = Payload(PG_JSON.encodeToString(SyncTokenSyncStatePayload.serializer(), SyncTokenSyncStatePayload(response.nextSyncToken))),
                blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        } else {
            // When in-project sync is off, a fresh activities blob applier built from the
            // repository receives the decoded page.
            ScheduleActivitiesBlobApplier(objectRepository).saveResponse(response)
        }
        // The counts reflect the page, not the store. For example, 5 current and 2 deleted
        // activities give 5 new or updated and 2 deleted, and overwrite is copied from the
        // response.
        return SavedCounts(
            newOrUpdatedCount = response.current.count(),
            deletedCount = response.deleted.count(),
            overwrite = response.overwrite
        )
    }
}
