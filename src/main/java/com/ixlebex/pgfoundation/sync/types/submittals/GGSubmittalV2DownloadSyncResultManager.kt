/*
 * Turns one page of the submittal items sync response into counts and a next sync state. The base
 * manager decodes pages with responseSerializer, and isResponseEmpty, resultFromResponse and
 * saveResponse then decide whether the page matters, which token to carry forward and where the
 * data goes. When the IN_PROJECT_SYNC project flag is off, the page is applied at once through the
 * items blob applier. When the flag is on, the raw page is stored as a blob together with the old
 * and new sync tokens.
 */
package com.ixlebex.pgfoundation.sync.types.submittals

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SubmittalsV2ItemsBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SubmittalsV2ItemsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.submittal.GGSubmittalV2SyncItemsResponseJson

import kotlinx.serialization.KSerializer

class GGSubmittalV2DownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val binaryResourceDownloader: BinaryResourceDownloader?,
    private val environment: RegionEnvironment,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<GGSubmittalV2SyncItemsResponseJson, SyncTokenSyncStatePayload, ProjectObjectRepository>(repository) {

    override val responseSerializer: KSerializer<GGSubmittalV2SyncItemsResponseJson> = GGSubmittalV2SyncItemsResponseJson.serializer()

    /**
     * A page counts as empty only when both item lists are empty and overwrite is false, so an
     * overwrite page with no items is still not empty.
     */
    override fun isResponseEmpty(response: GGSubmittalV2SyncItemsResponseJson): Boolean {
        return response.current.isEmpty && response.deleted.isEmpty && !response.overwrite
    }

    /**
     * The incoming state is not read: the next state is always built from the page's
     * nextSyncToken, and moreData is passed through unchanged.
     */
    override fun resultFromResponse(response: GGSubmittalV2SyncItemsResponseJson, state: SyncTokenSyncStatePayload?): DownloadSyncResult<GGSubmittalV2SyncItemsResponseJson, SyncTokenSyncStatePayload> =
        DownloadSyncResult.WithNewSyncState(
            response.moreData,
            SyncTokenSyncStatePayload(response.nextSyncToken),
            response
        )

    override fun saveResponse(response: GGSubmittalV2SyncItemsResponseJson): SavedCounts {
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            val applier = SubmittalsV2ItemsBlobApplier(objectRepository, binaryResourceDownloader, environment)
            applier.saveResponse(response)
        } else {
            // The items sync state saved now becomes prevPayload, so the blob records the move
            // from that token to this page's nextSyncToken; with no saved state, prevPayload is
            // null.
            val state = syncStatePersistence.fetchSyncState(SubmittalsV2ItemsSyncStateSerialization.syncStateKey)
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.SubmittalsV2Items,
                prevPayload = state?.payload?.let { Payload(it) },
                nextPayload = Payload(
                    PG_JSON.encodeToString(
                        SyncTokenSyncStatePayload.serializer(),
                        SyncTokenSyncStatePayload(response.nextSyncToken)
                    )
                ),
                blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // Counts come from the page on both branches; for example, 3 current and 1 deleted item
        // give newOrUpdatedCount 3 and deletedCount 1.
        return SavedCounts(
            newOrUpdatedCount = response.current.items.size,
            deletedCount = response.deleted.items.size,
            overwrite = response.overwrite
        )
    }
}
