/*
 * Stores each page of specs search results and derives the next sync state from it. The next state
 * and the more-data flag come from the page itself, and a page is empty only when it holds nothing
 * and does not overwrite. On save, the project's IN_PROJECT_SYNC flag selects between applying the
 * page directly with SpecsSearchBlobApplier and filing its JSON as a SpecsSearch blob with old and
 * new tokens. In both cases the repository's specification search word data is then cleared.
 */
package com.ixlebex.pgfoundation.sync.types.specs

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SpecsSearchBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SpecsSearchSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.specs.SpecsSearchResponse

internal class SpecsSearchSyncResultManager(
    repository: ProjectObjectRepository,
    private val binaryResourceDownloader: BinaryResourceDownloader?,
    private val environment: RegionEnvironment,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<
    SpecsSearchResponse,
    SyncTokenSyncStatePayload,
    ProjectObjectRepository,
    >(repository) {
    override val responseSerializer = SpecsSearchResponse.serializer()

    /**
     * An overwrite page with no models or deletions is still non-empty.
     */
    override fun isResponseEmpty(response: SpecsSearchResponse) = response.run {
        current.models.isEmpty() && deleted.deletedUids.isEmpty() && !overwrite
    }

    /**
     * The incoming state is ignored; the next state is always built from the response's
     * nextSyncToken.
     */
    override fun resultFromResponse(
        response: SpecsSearchResponse,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<SpecsSearchResponse, SyncTokenSyncStatePayload> =
        DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.moreData,
            nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
            response = response
        )

    override fun saveResponse(response: SpecsSearchResponse): SavedCounts {
        // With the flag off, a fresh SpecsSearchBlobApplier is built for each page, and the
        // nullable downloader is passed through unchanged.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            val specsBlobApplier = SpecsSearchBlobApplier(
                objectRepository = objectRepository,
                binaryResourceDownloader = binaryResourceDownloader,
                environment = environment,
            )
            specsBlobApplier.saveResponse(response)
        } else {
            // Reads the search entry, not the specs entry; the result is null when no state is
            // stored yet, and the blob then gets no previous payload.
            val existingSyncState = syncStatePersistence.fetchSyncState(SpecsSearchSyncStateSerialization.syncStateKey)
            // The positional arguments are the previous payload or null, the new token payload,
            // then the full page re-encoded with responseSerializer.
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.SpecsSearch,
                existingSyncState?.payload?.let { Payload(it) },
                Payload(PG_JSON.encodeToString(SyncTokenSyncStatePayload.serializer(), SyncTokenSyncStatePayload(response.nextSyncToken))),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // This runs after either branch, so every saved search page empties the repository's
        // search word data, even a page that holds only deletions.
        objectRepository.internalSpecificationSearchWordDataRepository.deleteAll()

        // The counts are read from the response rather than from what was written, for example 0
        // models and 3 deleted uids give 0 and 3.
        return SavedCounts(
            newOrUpdatedCount = response.current.models.size,
            deletedCount = response.deleted.deletedUids.size,
            overwrite = response.overwrite
        )
    }
}
