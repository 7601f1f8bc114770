/*
 * Saves issue comment sync responses and derives the next sync state from them. saveResponse
 * either hands the response to IssueCommentBlobApplier or, when the IN_PROJECT_SYNC project flag
 * is on, stores it as a blob paired with the previous and next state. It reports counts from the
 * response in both cases. resultFromResponse builds the next state from the response's token
 * alone.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssueCommentBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.IssueCommentSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.issues.GGIssueCommentJson

import kotlinx.serialization.KSerializer

internal class GGIssueCommentsDownloadSyncResultManager(repository: ProjectObjectRepository) : DownloadSyncResultManager<
    GGStandardDownloadSyncResponseJson<GGIssueCommentJson, String>,
    SyncTokenSyncStatePayload,
    ProjectObjectRepository>(repository) {

    /**
     * The same serializer that GGIssueCommentsSync.kt builds; here it also encodes the raw
     * response stored in the blob.
     */
    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<GGIssueCommentJson, String>> =
        IssueCommentsResponseSerializer()

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<GGIssueCommentJson, String>): SavedCounts {
        // The project flag store, not the user flag store, decides the path, so the choice is made
        // per project.
        if (!objectRepository.projectFeatureFlagsStore
                .booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)
        ) {
            IssueCommentBlobApplier(objectRepository).saveResponse(response)
        } else {
            // In-project sync stores the raw response as a blob together with the old and new sync state
            val existingStateJson = objectRepository
                .internalDownloadSyncStateRepository
                .fetchSyncState(IssueCommentSyncStateSerialization.syncStateKey)
                ?.payload
            // prevPayload is null when no comment state is stored. nextPayload is the new token
            // wrapped as SyncTokenSyncStatePayload, the same value resultFromResponse returns.
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.IssueComments,
                prevPayload = existingStateJson?.let { Payload(it) },
                nextPayload = Payload(
                    PG_JSON.encodeToString(
                        SyncTokenSyncStatePayload.serializer(),
                        SyncTokenSyncStatePayload(response.nextSyncToken)
                    )
                ),
                blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }
        // Counts are the raw list sizes: for example, 4 comments and 2 deleted uids give
        // newOrUpdatedCount 4 and deletedCount 2.
        return SavedCounts(
            newOrUpdatedCount = response.current.models.size,
            deletedCount = response.deleted.uids.size
        )
    }

    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<GGIssueCommentJson, String>): Boolean =
        response.isEmpty()

    /**
     * The state argument is ignored. The new state comes from response.nextSyncToken, and
     * response.hasMoreData is passed through as the flag.
     */
    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<GGIssueCommentJson, String>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<
        GGStandardDownloadSyncResponseJson<GGIssueCommentJson, String>,
        SyncTokenSyncStatePayload
        > = DownloadSyncResult.WithNewSyncState(
        response.hasMoreData,
        SyncTokenSyncStatePayload(response.nextSyncToken),
        response
    )
}
