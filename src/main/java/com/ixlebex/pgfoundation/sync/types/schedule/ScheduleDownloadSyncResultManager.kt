/*
 * Handles schedule sync responses: it decides whether a response carries anything, turns it into
 * the next sync state and saves it. Saving depends on the project's IN_PROJECT_SYNC flag. With the
 * flag off, ScheduleBlobApplier applies the response at once; with it on, the raw response and
 * both sync states are stored as a schedule blob. The sync-state persistence given to the
 * constructor is read only on the blob path.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleResponseJson

import kotlinx.serialization.KSerializer

internal class ScheduleDownloadSyncResultManager(
        repository: ProjectObjectRepository,
        private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<ScheduleResponseJson, SyncTokenSyncStatePayload, ProjectObjectRepository>(repository) {

    override val responseSerializer: KSerializer<ScheduleResponseJson> = ScheduleResponseJson.serializer()

    /**
     * Empty lists alone are not enough: a response with moreData or overwrite set still counts as
     * non-empty.
     */
    override fun isResponseEmpty(response: ScheduleResponseJson): Boolean =
        response.current.isEmpty() && response.deleted.isEmpty() && !response.moreData && !response.overwrite

    override fun resultFromResponse(response: ScheduleResponseJson, state: SyncTokenSyncStatePayload?):
        DownloadSyncResult<ScheduleResponseJson, SyncTokenSyncStatePayload> {
        // The incoming state is not read; the new state holds only response.nextSyncToken, and
        // response.moreData is passed along with it.
        return DownloadSyncResult.WithNewSyncState(response.moreData, SyncTokenSyncStatePayload(response.nextSyncToken), response)
    }

    override fun saveResponse(response: ScheduleResponseJson): SavedCounts {
        val inProjectSyncEnabled = objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)
        // Without in-project sync the response is applied directly; otherwise it is stored as a blob
        // together with the previous and the next sync state.
        if (!inProjectSyncEnabled) {
            ScheduleBlobApplier(objectRepository).saveResponse(response)
        } else {
            // Null when nothing is stored under the schedule key, in which case the blob's
            // previous payload is null.
            val syncState = syncStatePersistence.fetchSyncState(ScheduleSyncStateSerialization.syncStateKey)?.payload
            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.Schedule,
                syncState?.let { Payload(it) },
                Payload(PG_JSON.encodeToString(SyncTokenSyncStatePayload.serializer(), SyncTokenSyncStatePayload(response.nextSyncToken))),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // Counts come from the response, not from what was written, so both paths report the same
        // values; e.g. 3 current, 1 deleted and overwrite false give SavedCounts(3, 1, false).
        return SavedCounts(response.current.size, response.deleted.size, response.overwrite)
    }
}
