/*
 * Turns a layer download response into saved counts, a sync result and the next token payload to
 * store. It hands the response blob to LayerBlobApplier under BlobIdentifier.Layer. The response
 * is decoded with LayerResponseSerializer from LayerSync.kt. resultFromResponse uses
 * nextPayloadFactory, so the stored token always comes from the latest response. Feature flags and
 * the blob repository are captured from the repository once, when the object is built.
 */
package com.ixlebex.pgfoundation.sync.types.annotations

import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.LayerBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncUnderscoreTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.StandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.annotation.LayerJson

import kotlinx.serialization.KSerializer

internal class LayerDownloadSyncResultManager(
    repository: ProjectObjectRepository
) : DownloadSyncBlobResultManager<StandardDownloadSyncResponseJson<LayerJson, LayerUid>, SyncUnderscoreTokenSyncStatePayload, ProjectObjectRepository, LayerBlobApplier>(
    objectRepository = repository
) {

    override val responseSerializer: KSerializer<StandardDownloadSyncResponseJson<LayerJson, LayerUid>> = LayerResponseSerializer()

    override val payloadSerializer: KSerializer<SyncUnderscoreTokenSyncStatePayload> =
        SyncUnderscoreTokenSyncStatePayload.serializer()

    /**
     * For example, 4 layers in current.models and 1 uid in deleted.uids give SavedCounts(4, 1,
     * false). The last argument is always false here.
     */
    override val savedCountsFactory: (StandardDownloadSyncResponseJson<LayerJson, LayerUid>) -> SavedCounts = { response ->
        SavedCounts(
            response.current.models.size,
            response.deleted.uids.size,
            false
        )
    }

    override fun isResponseEmpty(response: StandardDownloadSyncResponseJson<LayerJson, LayerUid>): Boolean {
        return response.isEmpty()
    }

    override val blobIdentifier: BlobIdentifier = BlobIdentifier.Layer

    /**
     * Created lazily, on first read, with the same object repository the base class holds.
     */
    override val blobApplier: LayerBlobApplier by lazy {
        LayerBlobApplier(objectRepository)
    }

    /**
     * The previous payload is ignored. The new state holds only response.nextSyncToken, which
     * replaces any earlier token.
     */
    override val nextPayloadFactory: (
        StandardDownloadSyncResponseJson<LayerJson, LayerUid>,
        SyncUnderscoreTokenSyncStatePayload?
    ) -> SyncUnderscoreTokenSyncStatePayload = { response: StandardDownloadSyncResponseJson<LayerJson, LayerUid>, _ ->
        SyncUnderscoreTokenSyncStatePayload(syncToken = response.nextSyncToken)
    }

    /**
     * Always returns WithNewSyncState. hasMoreData is copied from the response, and the state
     * comes from nextPayloadFactory.
     */
    override fun resultFromResponse(
        response: StandardDownloadSyncResponseJson<LayerJson, LayerUid>,
        state: SyncUnderscoreTokenSyncStatePayload?
    ): DownloadSyncResult<StandardDownloadSyncResponseJson<LayerJson, LayerUid>, SyncUnderscoreTokenSyncStatePayload> {
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = nextPayloadFactory(response, state),
            response = response
        )
    }

    /**
     * Stored at construction from the constructor argument, so a later change on the repository's
     * property would not be seen here.
     */
    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore =
        repository.projectFeatureFlagsStore

    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository =
        repository.projectSyncBlobsRepository
}
