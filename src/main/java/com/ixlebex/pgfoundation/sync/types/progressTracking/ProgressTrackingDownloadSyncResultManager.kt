/*
 * Turns a downloaded progress-tracking bulk response into a sync result and stores it.
 * resultFromResponse derives the next sync state from the response's own token. saveResponse
 * either hands the response to ProgressTrackingBlobApplier or, when the project's IN_PROJECT_SYNC
 * flag is on, upserts it as a single JSON blob under BlobIdentifier.ProgressTracking with the
 * previous and next sync-state payloads. Both paths report the same counts.
 */
package com.ixlebex.pgfoundation.sync.types.progressTracking

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ProgressTrackingBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.ProgressTrackingSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.BulkDownloadSyncResponseJson

import kotlinx.serialization.KSerializer

/**
 * Binds the generic download result manager to progress-tracking responses; syncStatePersistence
 * is read only on the blob-upsert branch of saveResponse.
 */
class ProgressTrackingDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) :
    DownloadSyncResultManager<BulkDownloadSyncResponseJson<ProgressTrackingModelCollection, ProgressTrackingUidCollection>, SyncTokenSyncStatePayload, ProjectObjectRepository>(
        repository
    ) {

    override val responseSerializer: KSerializer<BulkDownloadSyncResponseJson<ProgressTrackingModelCollection, ProgressTrackingUidCollection>>
        = ProgressTrackingResponseSerializer()

    override fun isResponseEmpty(response: BulkDownloadSyncResponseJson<ProgressTrackingModelCollection, ProgressTrackingUidCollection>): Boolean {
        return response.isEmpty()
    }

    override fun resultFromResponse(
        response: BulkDownloadSyncResponseJson<ProgressTrackingModelCollection, ProgressTrackingUidCollection>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<BulkDownloadSyncResponseJson<ProgressTrackingModelCollection, ProgressTrackingUidCollection>, SyncTokenSyncStatePayload> {
        // The incoming state is ignored: the next state always wraps response.nextSyncToken, and
        // hasMoreData is copied from the response so the caller can tell whether another page
        // follows.
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
            response = response
        )
    }

    override fun saveResponse(response: BulkDownloadSyncResponseJson<ProgressTrackingModelCollection, ProgressTrackingUidCollection>): SavedCounts {
        val flagValueForInProjectSync =
            objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.IN_PROJECT_SYNC
            )

        if (!flagValueForInProjectSync) {
            ProgressTrackingBlobApplier(objectRepository).saveResponse(response)
        } else {
            // The stored state is read before the upsert so its payload can be passed as
            // prevPayload; if nothing is stored under the key yet, prevPayload is null.
            val state = syncStatePersistence
                .fetchSyncState(ProgressTrackingSyncStateSerialization.syncStateKey)

            // nextPayload is the new token encoded with PG_JSON, and the blob is the whole
            // response encoded with responseSerializer.
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.ProgressTracking,
                prevPayload = state?.payload?.let { Payload(it) },
                nextPayload = PG_JSON.encodeToString(
                    SyncTokenSyncStatePayload.serializer(), SyncTokenSyncStatePayload(response.nextSyncToken)
                ).let { Payload(it) },
                blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // Counts come from the response on either branch, e.g. 4 models across the six lists and 2
        // deleted uids give SavedCounts(4, 2).
        return SavedCounts(
            newOrUpdatedCount = response.current.models.size(),
            deletedCount = response.deleted.uids.size()
        )
    }
}
