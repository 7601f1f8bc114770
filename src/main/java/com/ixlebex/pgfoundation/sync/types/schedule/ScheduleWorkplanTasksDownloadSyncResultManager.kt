/*
 * Handles each downloaded page of schedule workplan tasks by deriving the next sync token and
 * saving the page. With the IN_PROJECT_SYNC project flag off, the page is applied at once through
 * ScheduleWorkplanTasksBlobApplier. With the flag on, it is queued as a JSON blob under
 * BlobIdentifier.ScheduleWorkplanTasks. The queued blob carries both the previously stored token
 * payload and the new one. The previous payload is read under the
 * ScheduleWorkplanTasksSyncStateSerialization key that the request manager also uses.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleWorkplanTasksBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleWorkplanTasksSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleWorkplanTaskResponseJson

internal class ScheduleWorkplanTasksDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<ScheduleWorkplanTaskResponseJson, SyncTokenSyncStatePayload, ProjectObjectRepository>(
    repository
) {

    /**
     * saveResponse also uses this serializer to encode the whole response into the queued
     * JsonBlob.
     */
    override val responseSerializer = ScheduleWorkplanTaskResponseJson.serializer()

    /**
     * Empty only when both lists are empty, moreData is false and the page is not an overwrite.
     * An item-less page with moreData true keeps the sync going.
     */
    override fun isResponseEmpty(response: ScheduleWorkplanTaskResponseJson): Boolean {
        return response.current.isEmpty() &&
                response.deleted.isEmpty() &&
                !response.moreData &&
                !response.overwrite
    }

    /**
     * Ignores the incoming state; the new state wraps response.nextSyncToken, and hasMoreData
     * copies response.moreData to drive paging.
     */
    override fun resultFromResponse(
        response: ScheduleWorkplanTaskResponseJson,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<ScheduleWorkplanTaskResponseJson, SyncTokenSyncStatePayload> {
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.moreData,
            nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
            response = response
        )
    }

    override fun saveResponse(response: ScheduleWorkplanTaskResponseJson): SavedCounts {
        // With the flag off the page is applied here; with the flag on it is only stored, together
        // with its sync tokens, for later application.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.IN_PROJECT_SYNC
            )
        ) {
            ScheduleWorkplanTasksBlobApplier(objectRepository).saveResponse(response)
        } else {
            // Null when nothing is stored under the tasks key yet, so upsert then gets a null
            // previous payload.
            val existingState = syncStatePersistence.fetchSyncState(
                ScheduleWorkplanTasksSyncStateSerialization.syncStateKey
            )
            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.ScheduleWorkplanTasks,
                existingState?.payload?.let { Payload(it) },
                Payload(
                    PG_JSON.encodeToString(
                        SyncTokenSyncStatePayload.serializer(),
                        SyncTokenSyncStatePayload(response.nextSyncToken)
                    )
                ),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }
        // Counts are taken from the page even when it was only queued, e.g. 10 current and 0
        // deleted items with overwrite true yield SavedCounts(10, 0, true).
        return SavedCounts(
            newOrUpdatedCount = response.current.size,
            deletedCount = response.deleted.size,
            overwrite = response.overwrite
        )
    }
}
