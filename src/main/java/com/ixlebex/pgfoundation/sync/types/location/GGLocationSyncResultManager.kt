/*
 * Handles responses from the location tree download: it decides emptiness, computes the next
 * pagination state and stores each page. When the in-project sync flag is off, a page is saved
 * directly through LocationBlobApplier. Otherwise the page is upserted as a JSON blob in the sync
 * blobs repository together with the previous and next pagination payloads. After the last page,
 * the state resets to offset 0 and limit 5000.
 */
package com.ixlebex.pgfoundation.sync.types.location

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.LocationBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.GGLocationSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.LocationSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.location.GGLocationResponseJson
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
internal class GGLocationSyncResultManager(
        repository: ProjectObjectRepository
): DownloadSyncResultManager<GGLocationResponseJson, GGLocationSyncStatePayload, ProjectObjectRepository>(repository) {
    override val responseSerializer = GGLocationResponseJson.serializer()
    /**
     * A page with no results is not reported as empty when its offset is 0, so an empty first page
     * still goes through processing.
     */
    override fun isResponseEmpty(response: GGLocationResponseJson) = response.isEmpty() && response.pagination.offset != 0
    override fun resultFromResponse(response: GGLocationResponseJson, state: GGLocationSyncStatePayload?): DownloadSyncResult<GGLocationResponseJson, GGLocationSyncStatePayload> {
        return if (response.hasMoreData()) {
            // While more pages remain, the new state is built from the response's own pagination.
            DownloadSyncResult.WithNewSyncState(response.hasMoreData(),GGLocationSyncStatePayload(response.pagination), response)
        }
        else {
            // All pages fetched: the next sync starts again from the first page
            DownloadSyncResult.WithNewSyncState(response.hasMoreData(),GGLocationSyncStatePayload(0,5000), response)
        }
    }

    override fun saveResponse(response: GGLocationResponseJson): SavedCounts {
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            LocationBlobApplier(objectRepository).saveResponse(response)
        }
        else {
            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.Locations,
                objectRepository.internalDownloadSyncStateRepository.fetchSyncState(LocationSyncStateSerialization.syncStateKey)?.payload?.let { Payload(it) },
                Payload(PG_JSON.encodeToString(GGLocationSyncStatePayload.serializer(), GGLocationSyncStatePayload(response.pagination))),
                blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }
        // overwrite is true only for the page at offset 0. For example, offset 0 with 120 results
        // gives SavedCounts(120, overwrite = true), while offset 5000 gives overwrite false.
        return SavedCounts(response.results.size, overwrite = response.pagination.offset==0)
    }
}
