/*
 * Decodes issue sync responses and works out the next sync state and the saved counts. Each
 * response is read with GGIssueResponseSerializer. resultFromResponse pairs the server's
 * hasMoreData flag with a new SyncTokenSyncStatePayload built from nextSyncToken, which lets the
 * caller keep paging. Saving is left to the blob-based base class, which gets the Issues blob
 * identifier, an IssueBlobApplier, and the repository's feature flag store and sync blobs
 * repository.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssueBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.issues.GGIssueJson
import kotlinx.serialization.KSerializer

internal class GGIssueDownloadSyncResultManager(
        repository: ProjectObjectRepository
) : DownloadSyncBlobResultManager<GGStandardDownloadSyncResponseJson<GGIssueJson, String>, SyncTokenSyncStatePayload, ProjectObjectRepository, IssueBlobApplier>(repository) {

    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<GGIssueJson, String>> = GGIssueResponseSerializer()

    override val payloadSerializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()

    /**
     * An empty page is defined by the response's own isEmpty check, unless it is an overwrite.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<GGIssueJson, String>) = response.isEmpty() && !response.overwrite

    /**
     * The previous payload is ignored: the next state depends only on the response's
     * nextSyncToken.
     */
    override val nextPayloadFactory: (GGStandardDownloadSyncResponseJson<GGIssueJson, String>, SyncTokenSyncStatePayload?) -> SyncTokenSyncStatePayload = { response, payload ->
        SyncTokenSyncStatePayload(response.nextSyncToken)
    }

    /**
     * Counts are the number of current models and the number of deleted UIDs, plus the overwrite
     * flag. For example, 3 models and 2 deleted UIDs with no overwrite give SavedCounts(3, 2,
     * false).
     */
    override val savedCountsFactory: (GGStandardDownloadSyncResponseJson<GGIssueJson, String>) -> SavedCounts = { response ->
        SavedCounts(response.current.models.size, response.deleted.uids.size, response.overwrite)
    }

    override fun resultFromResponse(response: GGStandardDownloadSyncResponseJson<GGIssueJson, String>,
                                    state: SyncTokenSyncStatePayload?,
                                    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<GGIssueJson, String>, SyncTokenSyncStatePayload> {
        // Paging continues exactly as long as the response reports hasMoreData. A new state is
        // attached even to the last page, so the latest token is kept.
        return DownloadSyncResult.WithNewSyncState(response.hasMoreData, nextPayloadFactory(response, state), response)
    }

    override val blobIdentifier: BlobIdentifier = BlobIdentifier.Issues

    /**
     * The applier is created on first access, from the repository handed to the base class, and
     * then reused.
     */
    override val blobApplier: IssueBlobApplier by lazy { IssueBlobApplier(objectRepository) }
    /**
     * Both stores are taken from objectRepository when the manager is constructed.
     */
    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore = objectRepository.projectFeatureFlagsStore
    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository = objectRepository.projectSyncBlobsRepository
}
