/*
 * Turns each decoded page of the viewable-type sync into the next sync state, saved counts and a
 * blob for DocumentSVF2ViewableTypeBlobApplier. The next state comes from the response alone: the
 * previous payload is ignored and the token is replaced on every page. Feature flags, blob storage
 * and the applier all come from the single repository given to the constructor, so every part
 * works on one project.
 */
package com.ixlebex.pgfoundation.documents.sync

import com.ixlebex.pgfoundation.DocumentViewableTypeUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.DocumentSVF2ViewableTypeBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.documents.DocumentSVF2ViewableTypeJson

internal class DocumentSVF2ViewableTypeSyncResultManager(
    private val repository: ProjectObjectRepository
) : DownloadSyncBlobResultManager<
        GGStandardDownloadSyncResponseJson<DocumentSVF2ViewableTypeJson, UidObjectJson<DocumentViewableTypeUid>>,
        SyncTokenSyncStatePayload,
        ProjectObjectRepository,
        DocumentSVF2ViewableTypeBlobApplier>(repository) {

    override val responseSerializer = DocumentSVF2ViewableTypeReponseSerializer()

    override val payloadSerializer = SyncTokenSyncStatePayload.serializer()

    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<DocumentSVF2ViewableTypeJson, UidObjectJson<DocumentViewableTypeUid>>): Boolean =
        // A response with `overwrite = true` is not treated as empty, even without current objects.
        response.isEmpty() && response.overwrite.not()

    /**
     * The old payload is ignored: the next state is built only from response.nextSyncToken,
     * whatever token was sent in the request.
     */
    override val nextPayloadFactory = { response: GGStandardDownloadSyncResponseJson<DocumentSVF2ViewableTypeJson, UidObjectJson<DocumentViewableTypeUid>>, _: SyncTokenSyncStatePayload? -> SyncTokenSyncStatePayload(response.nextSyncToken)}

    /**
     * Always yields WithNewSyncState, so every page moves the stored token forward; hasMoreData
     * and the response itself pass through unchanged.
     */
    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<DocumentSVF2ViewableTypeJson, UidObjectJson<DocumentViewableTypeUid>>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<DocumentSVF2ViewableTypeJson, UidObjectJson<DocumentViewableTypeUid>>, SyncTokenSyncStatePayload> =
        DownloadSyncResult.WithNewSyncState(
            response.hasMoreData,
            nextPayloadFactory(response, state),
            response
        )

    /**
     * Example: 3 current models and 2 deleted uids give newOrUpdatedCount 3 and deletedCount 2,
     * with overwrite copied from the response as is.
     */
    override val savedCountsFactory: (GGStandardDownloadSyncResponseJson<DocumentSVF2ViewableTypeJson, UidObjectJson<DocumentViewableTypeUid>>) -> SavedCounts = { response ->
        SavedCounts(
            newOrUpdatedCount = response.current.models.size,
            deletedCount = response.deleted.uids.size,
            overwrite = response.overwrite
        )
    }

    override val blobIdentifier = BlobIdentifier.DocumentSVF2ViewableTypes

    /**
     * Read once at construction from the same repository as the blob store and the applier.
     */
    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore = repository.projectFeatureFlagsStore

    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository = repository.projectSyncBlobsRepository

    /**
     * Created only on first access, so building the manager creates no applier; it receives the
     * same repository passed to the constructor.
     */
    override val blobApplier by lazy {
        DocumentSVF2ViewableTypeBlobApplier(repository)
    }
}
