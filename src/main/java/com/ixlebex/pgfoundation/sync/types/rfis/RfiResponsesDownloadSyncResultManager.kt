/*
 * Turns decoded RFI response pages into sync results and stores them. resultFromResponse carries
 * the page's hasMoreData and nextSyncToken into a new sync state. saveResponse writes the page in
 * one of two ways. When IN_PROJECT_SYNC is off, the page goes straight to RfiResponsesBlobApplier.
 * When it is on, the page is upserted as a JSON blob together with the previous and next
 * sync-state payloads. Either way, the returned counts add drafts to current items.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RfiResponsesBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.RfiReponsesSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiResponsesJson
import kotlinx.serialization.KSerializer

class RfiResponsesDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence,
    val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>
) : DownloadSyncResultManager<
        RfiResponsesWithDraftsDownloadResponseJson<RfiResponsesJson, UidObjectJson<RfiResponseUid>>,
        SyncTokenSyncStatePayload,
        ProjectObjectRepository
        >(repository) {

    // The same serializer decodes pages and re-encodes them into the stored blob, so a blob is
    // written in the format this manager reads.
    override val responseSerializer: KSerializer<RfiResponsesWithDraftsDownloadResponseJson<RfiResponsesJson, UidObjectJson<RfiResponseUid>>> =
        RfiResponseJsonResponseSerializer()

    // Empty only when all three are empty and the page is not an overwrite: no current items, no
    // drafts (null or an empty list), and no deleted uids.
    override fun isResponseEmpty(response: RfiResponsesWithDraftsDownloadResponseJson<RfiResponsesJson, UidObjectJson<RfiResponseUid>>): Boolean {
        return response.current.data.isEmpty() &&
                response.current.draft.isNullOrEmpty() &&
                response.deleted.uids.isEmpty() &&
                !response.overwrite
    }

    override fun resultFromResponse(
        response: RfiResponsesWithDraftsDownloadResponseJson<RfiResponsesJson, UidObjectJson<RfiResponseUid>>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<RfiResponsesWithDraftsDownloadResponseJson<RfiResponsesJson, UidObjectJson<RfiResponseUid>>, SyncTokenSyncStatePayload> {
        // The new state is built from the response's nextSyncToken alone, and hasMoreData tells
        // the caller whether another page should be requested.
        return DownloadSyncResult.WithNewSyncState(
            response.hasMoreData,
            SyncTokenSyncStatePayload(response.nextSyncToken),
            response
        )
    }

    override fun saveResponse(response: RfiResponsesWithDraftsDownloadResponseJson<RfiResponsesJson, UidObjectJson<RfiResponseUid>>): SavedCounts {

        // The flag is read from the repository's own feature flag store on each save. When it is
        // off, the page is applied at once by RfiResponsesBlobApplier.
        if(!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            val blobApplier = RfiResponsesBlobApplier(objectRepository)
            blobApplier.saveResponse(response)
        } else {
            // The persisted state is fetched before the upsert so the blob records which state it
            // starts from. When none was saved, the blob's previous payload is null.
            val syncState = syncStatePersistence.fetchSyncState(RfiReponsesSyncStateSerialization.syncStateKey)

            // Under BlobIdentifier.RfiResponses the blob keeps the prior payload, the payload this
            // page advances to and the whole page re-encoded with responseSerializer.
            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.RfiResponses,
                syncState?.payload?.let { Payload(it) },
                Payload(PG_JSON.encodeToString(SyncTokenSyncStatePayload.serializer(), SyncTokenSyncStatePayload(response.nextSyncToken))),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }
        // Example: 3 current items, 2 drafts and 1 deleted uid give newOrUpdatedCount 5 and
        // deletedCount 1. A null draft list counts as 0.
        return SavedCounts(
            newOrUpdatedCount = response.current.data.size + (response.current.draft?.size ?: 0),
            deletedCount = response.deleted.uids.size,
            overwrite = response.overwrite
        )
    }

    // Network errors update maintenance mode through the RFI repository.
    override fun handleNetworkError(networkError: DownloadSyncError.NetworkError) {
        networkError.updateMaintenanceMode(objectRepository.rfiRepository)
    }
}
