/*
 * Handles each page of the RFI comment sync. resultFromResponse turns a page into the next token
 * state. saveResponse persists the page and returns its counts. If IN_PROJECT_SYNC is off, the
 * page is applied through RfiCommentBlobApplier; otherwise it is queued in
 * projectSyncBlobsRepository together with the old and new state payloads. The flag is checked on
 * each save rather than once per instance.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RfiCommentBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.RfiCommentSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiCommentJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson

/**
 * syncStatePersistence is read only when pages are queued as blobs.
 */
internal class RfiDownloadSyncCommentResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence,
    val appBuildFlags: AppBuildFlags,
) : DownloadSyncResultManager<
        RfiDownloadSyncResponseJson<RfiCommentJson, UidObjectJson<CommentUid>>,
        SyncTokenSyncStatePayload,
        ProjectObjectRepository>(repository) {
    /**
     * The same serializer encodes the page into the queued JSON blob.
     */
    override val responseSerializer = RfiCommentsResponseSerializer()

    override fun isResponseEmpty(
        response: RfiDownloadSyncResponseJson<RfiCommentJson, UidObjectJson<CommentUid>>,
    ): Boolean {
        // A page is empty only when it carries neither current comments nor deleted uids and is
        // not an overwrite; a page with deletions alone still counts as data.
        return response.current.models.isEmpty() && response.deleted.uids.isEmpty() && response.overwrite.not()
    }

    override fun resultFromResponse(
        response: RfiDownloadSyncResponseJson<RfiCommentJson, UidObjectJson<CommentUid>>,
        state: SyncTokenSyncStatePayload?,
    ): DownloadSyncResult<RfiDownloadSyncResponseJson<RfiCommentJson, UidObjectJson<CommentUid>>, SyncTokenSyncStatePayload> {
        // The incoming state is ignored, so the next token comes only from this page, and
        // hasMoreData is forwarded as it is.
        return DownloadSyncResult.WithNewSyncState(
            response.hasMoreData,
            SyncTokenSyncStatePayload(response.nextSyncToken),
            response,
        )
    }

    /**
     * Network errors only update maintenance mode through the RFI repository; nothing is stored.
     */
    override fun handleNetworkError(networkError: DownloadSyncError.NetworkError) {
        networkError.updateMaintenanceMode(objectRepository.rfiRepository)
    }

    override fun saveResponse(response: RfiDownloadSyncResponseJson<RfiCommentJson, UidObjectJson<CommentUid>>): SavedCounts {
        objectRepository.let { repository ->
            // Without in-project sync the response is applied directly; otherwise it is stored as a blob
            if (repository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC).not()) {
                // Writes the comments and deletions straight into the repository, without queuing
                // them.
                val commentBlobApplier = RfiCommentBlobApplier(repository)
                commentBlobApplier.saveResponse(response)
            } else {
                // The upsert is keyed by BlobIdentifier.RfiComments. Its arguments are the payload
                // stored under the comment state key at this moment (null if absent), the payload
                // for the page's nextSyncToken and the page encoded with responseSerializer.
                repository.projectSyncBlobsRepository.upsert(
                    BlobIdentifier.RfiComments,
                    syncStatePersistence.fetchSyncState(RfiCommentSyncStateSerialization.syncStateKey)
                        ?.payload?.let { Payload(it) },
                    Payload(
                        PG_JSON.encodeToString(
                            SyncTokenSyncStatePayload.serializer(),
                            SyncTokenSyncStatePayload(response.nextSyncToken),
                        ),
                    ),
                    JsonBlob(PG_JSON.encodeToString(responseSerializer, response)),
                )
            }
        }
        // The same counts are returned in both paths; for example, 0 comments, 4 deleted uids and
        // an overwrite give SavedCounts(0, 4, true).
        return SavedCounts(
            response.current.models.count(),
            response.deleted.uids.count(),
            response.overwrite,
        )
    }
}
