/*
 * Handles each issue-attachment download page. It decides whether the page counts as empty,
 * derives the next sync state from it, and persists it. resultFromResponse takes hasMoreData and
 * nextSyncToken from the response. saveResponse branches on the IN_PROJECT_SYNC project flag. When
 * the flag is off, IssueAttachmentBlobApplier applies the page, using the downloader and user
 * flags given to the constructor. When it is on, the raw page is upserted as a blob with the
 * previous and next token payloads. Both paths return counts that carry the page's overwrite flag.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.attachments_internal.model.issues.GGIssueAttachmentResponseJson
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssueAttachmentBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.IssueAttachmentSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson

/**
 * The nullable binaryResourceDownloader and the userFeatureFlagsStore are only handed to
 * IssueAttachmentBlobApplier on the flag-off path.
 */
class IssueAttachmentDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val binaryResourceDownloader: BinaryResourceDownloader?,
    private val userFeatureFlagsStore: UserFeatureFlagsStore
) : DownloadSyncResultManager<GGStandardDownloadSyncResponseJson<GGIssueAttachmentResponseJson, AttachmentUid>, SyncTokenSyncStatePayload, ProjectObjectRepository>(
    repository
) {

    override val responseSerializer = IssueAttachmentResponseSerializer()

    /**
     * A page with no models and no deletions is still not reported empty when overwrite is true.
     * For example, isEmpty true and overwrite true gives false here.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<GGIssueAttachmentResponseJson, AttachmentUid>) = response.isEmpty() && !response.overwrite

    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<GGIssueAttachmentResponseJson, AttachmentUid>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<GGIssueAttachmentResponseJson, AttachmentUid>, SyncTokenSyncStatePayload> {
        // The state argument plays no part, and the next token comes only from the response.
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = SyncTokenSyncStatePayload(syncToken = response.nextSyncToken),
            response = response
        )
    }

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<GGIssueAttachmentResponseJson, AttachmentUid>): SavedCounts {
        // With in-project sync off, attachments are applied directly, and no blob is stored.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            IssueAttachmentBlobApplier(
                objectRepository = objectRepository,
                userFeatureFlagsStore = userFeatureFlagsStore,
                binaryResourceDownloader = binaryResourceDownloader
            ).saveResponse(response)
        } else {
            // Because this is `.let` on a nullable payload, the upsert runs even when nothing was
            // saved under the key, and prevPayload is then null.
            objectRepository.internalDownloadSyncStateRepository.fetchSyncState(
                IssueAttachmentSyncStateSerialization.syncStateKey
            )?.payload.let {
                // Stores the whole page under BlobIdentifier.IssueAttachments, paired with the
                // previous and next token payloads.
                objectRepository.projectSyncBlobsRepository.upsert(
                    name = BlobIdentifier.IssueAttachments,
                    prevPayload = it?.let { Payload(payload = it) },
                    nextPayload = Payload(
                        payload = PG_JSON.encodeToString(
                            SyncTokenSyncStatePayload.serializer(),
                            SyncTokenSyncStatePayload(syncToken = response.nextSyncToken)
                        )
                    ),
                    blob = JsonBlob(
                        json = PG_JSON.encodeToString(
                            responseSerializer, response
                        )
                    )
                )
            }
        }
        // The counts come from the response in both branches and pass overwrite through. For
        // example, 4 models, 2 deleted uids and overwrite true give SavedCounts(4, 2, true).
        return SavedCounts(
            newOrUpdatedCount = response.current.models.size,
            deletedCount = response.deleted.uids.size,
            overwrite = response.overwrite
        )
    }
}
