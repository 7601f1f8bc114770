/*
 * Turns a location documents sync response into a new sync state and persists the response in one
 * of two ways, chosen by the project's IN_PROJECT_SYNC flag. resultFromResponse builds the next
 * state from the response's token alone. saveResponse either applies the response directly through
 * LocationDocumentBlobApplier or stores it as a JSON blob together with the previous and next sync
 * payloads. Both paths report the same SavedCounts, taken from the response.
 */
package com.ixlebex.pgfoundation.sync.types.location

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.LocationDocumentBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.LocationDocumentSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.location.LocationDocumentJson

class LocationDocumentsDownloadSyncResultManager(
    private val repository: ProjectObjectRepository
) : DownloadSyncResultManager<
        GGStandardDownloadSyncResponseJson<
                LocationDocumentJson,
                LocationDocumentJson>,
        SyncTokenSyncStatePayload,
        ProjectObjectRepository
        >(repository) {

    override val responseSerializer = LocationDocumentsResponseSerializer()

    // When response.isEmpty() is true but overwrite is also true, this returns false, so that
    // response is not reported as empty.
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<LocationDocumentJson, LocationDocumentJson>): Boolean {
        return response.isEmpty() && !response.overwrite
    }

    // The incoming state is never read. The new state wraps only response.nextSyncToken, and
    // hasMoreData is passed through unchanged as the first argument.
    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<LocationDocumentJson, LocationDocumentJson>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<
        GGStandardDownloadSyncResponseJson<LocationDocumentJson, LocationDocumentJson>,
        SyncTokenSyncStatePayload
        > {
        return DownloadSyncResult.WithNewSyncState(
            response.hasMoreData,
            SyncTokenSyncStatePayload(response.nextSyncToken),
            response
        )
    }

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<LocationDocumentJson, LocationDocumentJson>): SavedCounts {
        // With the flag off, the response is applied right away. With it on, the serialized
        // response is stored as a blob instead.
        if (!repository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            LocationDocumentBlobApplier(repository).saveResponse(response)
        } else {
            // prevPayload is the sync state currently stored under the location documents key, or
            // null when none is stored. nextPayload is this response's token wrapped in a
            // SyncTokenSyncStatePayload and encoded with PG_JSON.
            repository
                .projectSyncBlobsRepository
                .upsert(
                    name = BlobIdentifier.LocationDocuments,
                    prevPayload = repository
                        .internalDownloadSyncStateRepository
                        .fetchSyncState(LocationDocumentSyncStateSerialization.syncStateKey)
                        ?.payload
                        ?.let { Payload(it) },
                    nextPayload = PG_JSON.encodeToString(SyncTokenSyncStatePayload.serializer(), SyncTokenSyncStatePayload(response.nextSyncToken)).let { Payload(it) },
                    blob = PG_JSON.encodeToString(responseSerializer, response).let { JsonBlob(it) }
                )
        }
        // Counts come from the response itself in both branches. For example, 3 current models and
        // 2 deleted uids give SavedCounts(3, 2, overwrite).
        return SavedCounts(
            response.current.models.size,
            response.deleted.uids.size,
            response.overwrite
        )
    }
}
