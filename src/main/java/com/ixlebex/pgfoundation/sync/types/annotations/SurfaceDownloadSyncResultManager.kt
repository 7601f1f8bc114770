/*
 * Handles surface download sync responses by giving a blob-based base result manager the pieces it
 * needs. These are serializers for the response and the sync payload, factories for the next
 * payload and the saved counts, the surface blob applier, the blob name, and the flag and blob
 * stores taken from the repository. resultFromResponse derives the next state through the same
 * factory given to the base class, so the returned state and any payload built by that factory
 * follow one rule.
 */
package com.ixlebex.pgfoundation.sync.types.annotations

import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SurfaceBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncUnderscoreTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.StandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.annotation.SurfaceJson

internal class SurfaceDownloadSyncResultManager(
    repository: ProjectObjectRepository
) :
    DownloadSyncBlobResultManager<StandardDownloadSyncResponseJson<SurfaceJson, SurfaceUid>, SyncUnderscoreTokenSyncStatePayload, ProjectObjectRepository, SurfaceBlobApplier>(
        repository
    ) {

    override val responseSerializer = SurfaceResponseSerializer()

    override val payloadSerializer = SyncUnderscoreTokenSyncStatePayload.serializer()

    /**
     * Ignores the previous state: the next payload holds only the response's nextSyncToken.
     */
    override val nextPayloadFactory = { response: StandardDownloadSyncResponseJson<SurfaceJson, SurfaceUid>, _: SyncUnderscoreTokenSyncStatePayload? ->
        SyncUnderscoreTokenSyncStatePayload(response.nextSyncToken)
    }

    /**
     * Counts are read from the response lists, for example 4 current models and 1 deleted uid give
     * 4 and 1; no overwrite value is passed.
     */
    override val savedCountsFactory: (response: StandardDownloadSyncResponseJson<SurfaceJson, SurfaceUid>) -> SavedCounts =
        { response ->
            SavedCounts(
                newOrUpdatedCount = response.current.models.size,
                deletedCount = response.deleted.uids.size
            )
        }

    /**
     * Built on first access, so no applier is created until one is used.
     */
    override val blobApplier by lazy {
        SurfaceBlobApplier(objectRepository)
    }

    override val blobIdentifier: BlobIdentifier = BlobIdentifier.Surfaces

    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore =
        repository.projectFeatureFlagsStore

    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository =
        repository.projectSyncBlobsRepository

    override fun isResponseEmpty(response: StandardDownloadSyncResponseJson<SurfaceJson, SurfaceUid>) =
        response.isEmpty()

    /**
     * hasMoreData is passed through unchanged so the caller can tell whether another page follows.
     */
    override fun resultFromResponse(
        response: StandardDownloadSyncResponseJson<SurfaceJson, SurfaceUid>,
        state: SyncUnderscoreTokenSyncStatePayload?
    ): DownloadSyncResult<StandardDownloadSyncResponseJson<SurfaceJson, SurfaceUid>, SyncUnderscoreTokenSyncStatePayload> =
        DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = nextPayloadFactory(response, state),
            response = response,
        )
}
