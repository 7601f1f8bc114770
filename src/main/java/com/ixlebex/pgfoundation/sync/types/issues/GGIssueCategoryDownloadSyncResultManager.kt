/*
 * Saves issue category sync responses and derives the next sync state from them. saveResponse
 * picks one of two storage paths by the IN_PROJECT_SYNC project flag and then reports counts from
 * the response either way. resultFromResponse takes the next token and the more-data flag from the
 * same response.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssueCategoryBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.IssueCategorySyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes.GGIssueCategoryDownloadSyncResponseJson

import kotlinx.serialization.KSerializer

internal class GGIssueCategoryDownloadSyncResultManager(repository: ProjectObjectRepository) : DownloadSyncResultManager<
        GGIssueCategoryDownloadSyncResponseJson,
        SyncTokenSyncStatePayload,
        ProjectObjectRepository>(repository) {

    override val responseSerializer: KSerializer<GGIssueCategoryDownloadSyncResponseJson> =
        GGIssueCategoryDownloadSyncResponseJson.serializer()

    override fun saveResponse(response: GGIssueCategoryDownloadSyncResponseJson): SavedCounts {
        // With the flag off, the blob applier writes the response directly; with it on, the
        // response is stored as a blob instead.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            IssueCategoryBlobApplier(objectRepository).saveResponse(response)
        } else {
            // In-project sync stores the raw response as a blob together with the old and new sync state
            val existingStateJson = objectRepository
                .internalDownloadSyncStateRepository
                .fetchSyncState(IssueCategorySyncStateSerialization.syncStateKey)
                ?.payload
            // prevPayload is null when nothing is stored under the category key. nextPayload
            // encodes the same SyncTokenSyncStatePayload that resultFromResponse returns.
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.IssueCategories,
                prevPayload = existingStateJson?.let { Payload(it) },
                nextPayload = Payload(PG_JSON.encodeToString(SyncTokenSyncStatePayload.serializer(), SyncTokenSyncStatePayload(response.nextSyncToken))),
                blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }
        // Both storage paths give the same counts. Example: 3 categories and 2 types give 5 new or
        // updated, and 1 deleted category uid plus 0 type uids give 1 deleted.
        return SavedCounts(
            response.current.models.categories.size + response.current.models.types.size,
            response.deleted.deletedUids.categoryUids.size + response.deleted.deletedUids.typeUids.size
        )
    }

    override fun isResponseEmpty(response: GGIssueCategoryDownloadSyncResponseJson): Boolean {
        return response.isEmpty()
    }

    /**
     * The incoming state is ignored. The new state comes only from response.nextSyncToken, and
     * response.moreData is passed through unchanged.
     */
    override fun resultFromResponse(
        response: GGIssueCategoryDownloadSyncResponseJson,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGIssueCategoryDownloadSyncResponseJson, SyncTokenSyncStatePayload> {
        return DownloadSyncResult.WithNewSyncState(
            response.moreData,
            SyncTokenSyncStatePayload(response.nextSyncToken),
            response
        )
    }
}
