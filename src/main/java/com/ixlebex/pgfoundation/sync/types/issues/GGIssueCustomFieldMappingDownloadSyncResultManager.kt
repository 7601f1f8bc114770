/*
 * Decodes one page of the custom field mappings sync response, derives the next sync state and
 * stores the page. resultFromResponse builds the new state only from the response's nextSyncToken
 * and hasMoreData, and ignores the previous state. saveResponse branches on the IN_PROJECT_SYNC
 * project flag. When the flag is off, the page is applied at once through
 * IssueCustomFieldMappingBlobApplier. When it is on, the page is upserted as a JSON blob together
 * with the previous and next sync state payloads. Counts are computed the same way on both
 * branches.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssueCustomFieldMappingBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.IssueCustomFieldMappingSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.KSerializer

class GGIssueCustomFieldMappingDownloadSyncResultManager(
    repository: ProjectObjectRepository
) : DownloadSyncResultManager<GGIssueCustomFieldMappingResponse, SyncTokenSyncStatePayload, ProjectObjectRepository>(repository) {
    /**
     * This serializer both decodes the response and re-encodes it for the stored blob in
     * saveResponse.
     */
    override val responseSerializer: KSerializer<GGIssueCustomFieldMappingResponse> =
        GGIssueCustomFieldMappingResponseSerializer()

    override fun isResponseEmpty(response: GGIssueCustomFieldMappingResponse): Boolean {
        return response.isEmpty()
    }

    override fun resultFromResponse(
        response: GGIssueCustomFieldMappingResponse,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGIssueCustomFieldMappingResponse, SyncTokenSyncStatePayload> {
        // The incoming state is unused; the next state wraps the response's token, and hasMoreData
        // tells the caller whether more pages follow.
        return DownloadSyncResult.WithNewSyncState(
            response.hasMoreData,
            SyncTokenSyncStatePayload(response.nextSyncToken),
            response
        )
    }

    override fun saveResponse(response: GGIssueCustomFieldMappingResponse): SavedCounts {
        // With IN_PROJECT_SYNC off, the mappings are applied directly and no blob row is written.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            IssueCustomFieldMappingBlobApplier(objectRepository).saveResponse(response)
        } else {
            // Reads the state stored under the mappings key; when none exists it is null, and so
            // is the previous payload given to the upsert.
            val existingBlob = objectRepository.internalDownloadSyncStateRepository
                .fetchSyncState(IssueCustomFieldMappingSyncStateSerialization.syncStateKey)?.payload

            // Stores the previous payload, the newly encoded token payload and the full response
            // JSON under the IssueCustomFieldMappings identifier.
            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.IssueCustomFieldMappings,
                existingBlob?.let { Payload(it) },
                Payload(PG_JSON.encodeToString(SyncTokenSyncStatePayload.serializer(), SyncTokenSyncStatePayload(response.nextSyncToken))),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }
        // For example, 5 current mappings and 2 deleted uids return SavedCounts(5, 2), whichever
        // branch ran.
        return SavedCounts(response.current.models.size, response.deleted.uids.size)
    }
}
