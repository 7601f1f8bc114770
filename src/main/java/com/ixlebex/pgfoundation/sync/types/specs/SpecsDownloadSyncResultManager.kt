/*
 * Turns a decoded page of spec sections into stored data and the next sync state. isResponseEmpty
 * says whether a page carries anything, and resultFromResponse derives the next token and whether
 * another page follows. saveResponse writes the page. When the project's IN_PROJECT_SYNC flag is
 * off it applies the page at once through SpecsBlobApplier. When the flag is on it files the page
 * JSON as a blob, together with the stored and new sync tokens.
 */
package com.ixlebex.pgfoundation.sync.types.specs

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SpecsBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SpecsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.specs.SpecsResponseJson

internal class SpecsDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val binaryResourceDownloader: BinaryResourceDownloader?,
    private val environment: RegionEnvironment,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<
    SpecsResponseJson,
    SyncTokenSyncStatePayload,
    ProjectObjectRepository,
    >(repository) {
    override val responseSerializer = SpecsResponseJson.serializer()

    /**
     * A page is empty only with no current models, no deleted uids and overwrite false, so an
     * overwrite page with no models still counts as non-empty.
     */
    override fun isResponseEmpty(response: SpecsResponseJson) = response.run {
        current.models.isEmpty() && deleted.deletedUids.isEmpty() && !overwrite
    }

    /**
     * The incoming state is not read: the next state always wraps the response's nextSyncToken,
     * and moreData becomes hasMoreData.
     */
    override fun resultFromResponse(
        response: SpecsResponseJson,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<SpecsResponseJson, SyncTokenSyncStatePayload> =
        DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.moreData,
            nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
            response = response
        )

    override fun saveResponse(response: SpecsResponseJson): SavedCounts {
        // A new applier is built for each saved page, and the possibly null downloader is passed
        // to it as it is.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            val specsBlobApplier = SpecsBlobApplier(
                objectRepository = objectRepository,
                binaryResourceDownloader = binaryResourceDownloader,
                environment = environment
            )
            specsBlobApplier.saveResponse(response)
        } else {
            // Reads the payload currently stored under the specs key; this is null when nothing is
            // stored, and then the blob gets no previous payload.
            val existingSyncState = syncStatePersistence.fetchSyncState(SpecsSyncStateSerialization.syncStateKey)
            // After name, the arguments are positional: the previous payload or null, the new
            // payload built from nextSyncToken, and the whole response re-encoded with
            // responseSerializer.
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.Specs,
                existingSyncState?.payload?.let { Payload(it) },
                Payload(PG_JSON.encodeToString(SyncTokenSyncStatePayload.serializer(), SyncTokenSyncStatePayload(response.nextSyncToken))),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // The counts come from the response itself in both branches; for example, 2 models and 1
        // deleted uid give 2 and 1.
        return SavedCounts(
            newOrUpdatedCount = response.current.models.size,
            deletedCount = response.deleted.deletedUids.size,
            overwrite = response.overwrite
        )
    }
}
