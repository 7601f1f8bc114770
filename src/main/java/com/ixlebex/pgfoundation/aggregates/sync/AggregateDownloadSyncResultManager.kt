/*
 * Turns each page of the aggregates download sync response into a new sync state, saved counts and
 * a result for the generic blob-based base class. The base receives the response and payload
 * serializers, the two factories, a blob identifier, and the feature flag store and sync blob
 * repository taken from the project object repository. The response type pairs
 * aggregate-and-version models with AggregateUid. Every page produces a result with a fresh state;
 * emptiness is judged separately so that overwrite pages are kept.
 */
package com.ixlebex.pgfoundation.aggregates.sync

import com.ixlebex.pgfoundation.AggregateUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AggregateBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.aggregate.sync.AggregateAndVersionJson

internal class AggregateDownloadSyncResultManager(repository: ProjectObjectRepository) :
    DownloadSyncBlobResultManager<
        GGStandardDownloadSyncResponseJson<AggregateAndVersionJson, AggregateUid>,
        SyncTokenSyncStatePayload,
        ProjectObjectRepository,
        AggregateBlobApplier>(repository) {

    override val responseSerializer = AggregateResponseSerializer()
    override val payloadSerializer = SyncTokenSyncStatePayload.serializer()
    /**
     * The next state holds only the response's nextSyncToken; the previous state is ignored, so
     * each page fully replaces the stored token.
     */
    override val nextPayloadFactory: (
        GGStandardDownloadSyncResponseJson<AggregateAndVersionJson, AggregateUid>,
        SyncTokenSyncStatePayload?
    ) -> SyncTokenSyncStatePayload = { response, _ ->
        SyncTokenSyncStatePayload(response.nextSyncToken)
    }
    /**
     * Counts are current models, deleted uids and the overwrite flag; for example 5 models and 2
     * deletions on an overwrite page give SavedCounts(5, 2, true).
     */
    override val savedCountsFactory: (
        GGStandardDownloadSyncResponseJson<AggregateAndVersionJson, AggregateUid>
    ) -> SavedCounts = { response ->
        SavedCounts(
            response.current.models.size,
            response.deleted.uids.size,
            response.overwrite
        )
    }

    override val blobIdentifier: BlobIdentifier = BlobIdentifier.Aggregates
    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore = objectRepository.projectFeatureFlagsStore
    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository = objectRepository.projectSyncBlobsRepository

    /**
     * Built lazily on first access from the same object repository.
     */
    override val blobApplier: AggregateBlobApplier by lazy { AggregateBlobApplier(objectRepository) }

    /**
     * Always returns WithNewSyncState, carrying the server's hasMoreData flag, the raw response
     * and the token-only state produced by nextPayloadFactory.
     */
    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<AggregateAndVersionJson, AggregateUid>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<AggregateAndVersionJson, AggregateUid>, SyncTokenSyncStatePayload> = DownloadSyncResult.WithNewSyncState(
        hasMoreData = response.hasMoreData,
        nextState = nextPayloadFactory(response, state),
        response = response,
    )

    /**
     * A page flagged as overwrite is never reported as empty, even when it has no models or
     * deletions.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<AggregateAndVersionJson, AggregateUid>) =
        response.isEmpty() && !response.overwrite
}
