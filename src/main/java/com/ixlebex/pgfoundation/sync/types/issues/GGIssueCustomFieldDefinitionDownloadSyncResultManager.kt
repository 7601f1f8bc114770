/*
 * Decodes one page of the custom field definitions sync response, derives the next sync state from
 * it and stores the page. resultFromResponse ignores the previous state and builds the new one
 * only from the response's nextSyncToken and hasMoreData. saveResponse picks a storage path from
 * the IN_PROJECT_SYNC project flag. When the flag is off, the page is applied at once through
 * IssueCustomFieldDefinitionBlobApplier. When it is on, the page is upserted as a JSON blob
 * together with the previous and next sync state payloads. Both paths report the same counts.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssueCustomFieldDefinitionBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.IssueCustomFieldDefinitionSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.KSerializer

class GGIssueCustomFieldDefinitionDownloadSyncResultManager(
    repository: ProjectObjectRepository
) : DownloadSyncResultManager<GGIssueCustomFieldDefinitionResponse, SyncTokenSyncStatePayload, ProjectObjectRepository>(repository) {
    /**
     * The same serializer decodes the response and, in saveResponse, re-encodes it into the stored
     * blob, so both share one JSON shape.
     */
    override val responseSerializer: KSerializer<GGIssueCustomFieldDefinitionResponse> =
        GGIssueCustomFieldDefinitionResponseSerializer()

    override fun isResponseEmpty(response: GGIssueCustomFieldDefinitionResponse): Boolean {
        return response.isEmpty()
    }

    override fun resultFromResponse(
        response: GGIssueCustomFieldDefinitionResponse,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGIssueCustomFieldDefinitionResponse, SyncTokenSyncStatePayload> {
        // hasMoreData is passed through unchanged, so the caller can tell whether more pages
        // remain; the next state wraps the response's token as is.
        return DownloadSyncResult.WithNewSyncState(
            response.hasMoreData,
            SyncTokenSyncStatePayload(response.nextSyncToken),
            response
        )
    }

    override fun saveResponse(response: GGIssueCustomFieldDefinitionResponse): SavedCounts {
        // With IN_PROJECT_SYNC off, the response is applied directly and no blob is written.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            IssueCustomFieldDefinitionBlobApplier(objectRepository).saveResponse(response)
        } else {
            // Reads the sync state currently stored under the definitions key; this is null when
            // nothing has been stored, and the upsert then gets a null previous payload.
            val existingBlob = objectRepository.internalDownloadSyncStateRepository
                .fetchSyncState(IssueCustomFieldDefinitionSyncStateSerialization.syncStateKey)?.payload

            // The blob row keeps the previous payload, the new token payload encoded with PG_JSON,
            // and the whole response, all under the IssueCustomFieldDefinitions identifier.
            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.IssueCustomFieldDefinitions,
                existingBlob?.let { Payload(it) },
                Payload(PG_JSON.encodeToString(SyncTokenSyncStatePayload.serializer(), SyncTokenSyncStatePayload(response.nextSyncToken))),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }
        // The counts come from the response, not from what was written; for example, 3 current
        // models and 1 deleted uid give SavedCounts(3, 1) on either branch.
        return SavedCounts(response.current.models.size, response.deleted.uids.size)
    }
}
