/*
 * Turns each page of the issue project viewers download into a sync result, saved counts and blob
 * settings for a project download sync. resultFromResponse pairs the page's moreData flag with the
 * payload from nextPayloadFactory, which keeps only the page's nextSyncToken. The counts come from
 * the sizes of the current and deleted data lists, plus the overwrite flag. The blobs repository
 * and the feature flag store are read from objectRepository, which the base class holds from the
 * constructor argument. The blob applier is built from that same repository.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssueProjectViewerBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.issues.GGIssueProjectViewersResponseJson

import kotlinx.serialization.KSerializer

internal class GGIssueProjectViewersDownloadSyncResultManager(
    private val repository: ProjectObjectRepository
) : DownloadSyncBlobResultManager<GGIssueProjectViewersResponseJson, SyncTokenSyncStatePayload, ProjectObjectRepository, IssueProjectViewerBlobApplier>(repository) {
    override val responseSerializer = GGIssueProjectViewersResponseJson.serializer()

    /**
     * The state argument is passed to nextPayloadFactory, but the factory ignores it, so the new
     * state in the result depends only on this page's token.
     */
    override fun resultFromResponse(
        response: GGIssueProjectViewersResponseJson,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGIssueProjectViewersResponseJson, SyncTokenSyncStatePayload> =
        DownloadSyncResult.WithNewSyncState(
            response.moreData,
            nextPayloadFactory(response, state),
            response
        )

    override val payloadSerializer: KSerializer<SyncTokenSyncStatePayload> =
        SyncTokenSyncStatePayload.serializer()

    /**
     * The previous state is dropped: a stored token "a" followed by a response token "b" yields a
     * payload holding only "b".
     */
    override val nextPayloadFactory: (response: GGIssueProjectViewersResponseJson, oldSyncState: SyncTokenSyncStatePayload?) -> SyncTokenSyncStatePayload =
        { response: GGIssueProjectViewersResponseJson, _ ->
            SyncTokenSyncStatePayload(response.nextSyncToken)
        }
    /**
     * Counts rows per page. For example, 3 current rows and 1 deleted row give newOrUpdatedCount 3
     * and deletedCount 1, with overwrite copied as is.
     */
    override val savedCountsFactory: (response: GGIssueProjectViewersResponseJson) -> SavedCounts =
        { response ->
            SavedCounts(
                newOrUpdatedCount = response.current.data.size,
                deletedCount = response.deleted.data.size,
                overwrite = response.overwrite
            )
        }

    override val blobIdentifier: BlobIdentifier = BlobIdentifier.IssueProjectViewers

    /**
     * Empty means no current rows, no deleted rows, no more pages and no overwrite. A page with
     * moreData set is never empty, even when it has no rows.
     */
    override fun isResponseEmpty(response: GGIssueProjectViewersResponseJson): Boolean =
        response.current.data.isEmpty() &&
            response.deleted.data.isEmpty() &&
            response.moreData.not() &&
            response.overwrite.not()

    /**
     * Read once when the object is built, from the repository that the base class received.
     */
    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository =
        objectRepository.projectSyncBlobsRepository
    /**
     * Lazy, so the applier is created only on first access and then reused for later pages handled
     * by this manager.
     */
    override val blobApplier by lazy { IssueProjectViewerBlobApplier(repository) }
    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore = objectRepository.projectFeatureFlagsStore
}
