/*
 * Turns each page of a relationship download sync response into a result for the sync to save and
 * a next sync state, and leaves the saving and blob handling to DownloadSyncBlobResultManager. The
 * response body is decoded with the generic relationship response serializer. resultFromResponse
 * then wraps the response with its hasMoreData flag and a payload built from its nextSyncToken.
 * Saved counts and emptiness come straight from the decoded response. The feature flag store, blob
 * repository and blob applier all come from the object repository passed to the base class.
 */
package com.ixlebex.pgfoundation.sync.types.relationship

import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RelationshipBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.relationship.RelationshipJson
import kotlinx.serialization.KSerializer

/**
 * Handles saving relationship download sync results. Relies on DownloadSyncBlobResultManager for the
 * basic saving of the relationships and blob managing.
 */
internal class RelationshipDownloadSyncResultManager(
    repository: ProjectObjectRepository
) : DownloadSyncBlobResultManager<
    GGStandardDownloadSyncResponseJson<RelationshipJson, RelationshipUid>,
    SyncTokenSyncStatePayload,
    ProjectObjectRepository,
    RelationshipBlobApplier>(repository) {

    /**
     * Decodes the generic sync response shape with RelationshipJson models and RelationshipUid
     * ids.
     */
    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<RelationshipJson, RelationshipUid>> =
        RelationshipResponseSerializer()

    override val payloadSerializer: KSerializer<SyncTokenSyncStatePayload> =
        SyncTokenSyncStatePayload.serializer()

    /**
     * The earlier state is ignored, and only nextSyncToken is kept. When that token is null, the
     * payload is one that RelationshipDownloadSyncRequestManager.requestBody treats as a new sync
     * and answers with the domain list.
     */
    override val nextPayloadFactory: (GGStandardDownloadSyncResponseJson<RelationshipJson, RelationshipUid>, SyncTokenSyncStatePayload?) -> SyncTokenSyncStatePayload =
        { response, _ -> SyncTokenSyncStatePayload(response.nextSyncToken) }

    /**
     * Example: a page with 3 current models and 2 deleted uids gives newOrUpdatedCount 3 and
     * deletedCount 2, and overwrite is passed through unchanged.
     */
    override val savedCountsFactory: (GGStandardDownloadSyncResponseJson<RelationshipJson, RelationshipUid>) -> SavedCounts =
        { response ->
            SavedCounts(
                newOrUpdatedCount = response.current.models.size,
                deletedCount = response.deleted.uids.size,
                overwrite = response.overwrite
            )
        }

    override val blobIdentifier: BlobIdentifier =
        BlobIdentifier.Relationships

    /**
     * Built on first access and then reused for the life of this manager.
     */
    override val blobApplier by lazy {
        RelationshipBlobApplier(objectRepository)
    }

    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<RelationshipJson, RelationshipUid>): Boolean =
        response.isEmpty()

    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore
        get() = objectRepository.projectFeatureFlagsStore

    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository
        get() = objectRepository.projectSyncBlobsRepository

    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<RelationshipJson, RelationshipUid>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<RelationshipJson, RelationshipUid>, SyncTokenSyncStatePayload> {
        // Every response takes this branch, even the last page where hasMoreData is false, so the
        // stored state is always replaced by the new token.
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = nextPayloadFactory(response, state),
            response = response
        )
    }
}
