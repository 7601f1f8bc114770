/*
 * Turns each downloaded asset sync page into saved counts and a new sync state, and gives the base
 * blob result manager the serializers, blob identifier, blob repository and applier it uses. The
 * next state is built from the response's next sync token alone. The response's moreData flag is
 * passed on in the result so the caller can decide whether to request another page.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AccAssetBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetResponseJson

import kotlinx.serialization.KSerializer

internal class GGAssetDownloadSyncResultManager(
    private val repository: ProjectObjectRepository,
    private val keyValueStore: KeyValueStore?,
    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore,
    private val syncStatePersistence: SyncStatePersistence,
) : DownloadSyncBlobResultManager<AssetResponseJson, SyncTokenQueryParamSyncStatePayload, ProjectObjectRepository, AccAssetBlobApplier>(
    repository
) {
    override val responseSerializer: KSerializer<AssetResponseJson> =
        AssetResponseJson.serializer()
    override val payloadSerializer: KSerializer<SyncTokenQueryParamSyncStatePayload> =
        SyncTokenQueryParamSyncStatePayload.serializer()
    /**
     * The second argument, the previous state, is ignored, so a stale or missing stored token
     * never affects the next request; only response.nextSyncToken is carried forward.
     */
    override val nextPayloadFactory:
        (AssetResponseJson, SyncTokenQueryParamSyncStatePayload?) -> SyncTokenQueryParamSyncStatePayload =
        { response, _ ->
            SyncTokenQueryParamSyncStatePayload(response.nextSyncToken)
        }

    /**
     * Counts come straight from the response: three current entries, one deleted entry and
     * overwrite false give SavedCounts(3, 1, false).
     */
    override val savedCountsFactory: (AssetResponseJson) -> SavedCounts =
        { response -> SavedCounts(response.current.size, response.deleted.size, response.overwrite) }

    override val blobIdentifier: BlobIdentifier = BlobIdentifier.AccAssets
    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository =
        repository.projectSyncBlobsRepository

    /**
     * The applier is built on first access rather than at construction, from the base class's
     * objectRepository plus this manager's key-value store, which may be null, and the feature
     * flag store.
     */
    override val blobApplier: AccAssetBlobApplier by lazy {
        AccAssetBlobApplier(objectRepository, keyValueStore, projectFeatureFlagsStore)
    }

    /**
     * A response with overwrite set is never treated as empty, even when both lists are empty;
     * empty means no current entries, no deleted entries and no overwrite.
     */
    override fun isResponseEmpty(response: AssetResponseJson): Boolean =
        response.current.isEmpty() &&
                response.deleted.isEmpty() &&
                !response.overwrite

    /**
     * Every response produces WithNewSyncState, so the stored token advances on each page, and
     * moreData tells the caller whether to keep paging.
     */
    override fun resultFromResponse(
        response: AssetResponseJson,
        state: SyncTokenQueryParamSyncStatePayload?
    ): DownloadSyncResult<AssetResponseJson, SyncTokenQueryParamSyncStatePayload> = DownloadSyncResult.WithNewSyncState(
        response.moreData,
        nextPayloadFactory(response, state),
        response
    )
}
