/*
 * Handles sheet-favorite download-sync responses on the blob-based result path. It supplies the
 * response and payload serializers and turns each response into the next sync-token payload and
 * its saved counts. Storing and applying the data is left to the base class, which gets the blob
 * identifier, feature flag store, blobs repository and a lazily built applier from here. Every
 * response yields a WithNewSyncState result that carries the server's hasMoreData flag unchanged.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetFavoriteBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetFavoriteJson
import kotlinx.serialization.KSerializer

internal class SheetFavoriteDownloadSyncResultManager(
    repository: ProjectObjectRepository
) : DownloadSyncBlobResultManager<
        GGStandardDownloadSyncResponseJson<SheetFavoriteJson, FavoritesUidObjectJson<SheetHistoryUid>>,
        SyncTokenSyncStatePayload,
        ProjectObjectRepository,
        SheetFavoriteBlobApplier>(repository) {
    override val responseSerializer = SheetFavoriteResponseSerializer()

    override val payloadSerializer: KSerializer<SyncTokenSyncStatePayload>
        get() = SyncTokenSyncStatePayload.serializer()

    /**
     * The previous state is ignored: the next payload is only the response's nextSyncToken, so
     * nothing from the old state carries over.
     */
    override val nextPayloadFactory:
                (GGStandardDownloadSyncResponseJson<SheetFavoriteJson, FavoritesUidObjectJson<SheetHistoryUid>>, SyncTokenSyncStatePayload?)
                -> SyncTokenSyncStatePayload = { response, _ ->
        SyncTokenSyncStatePayload(response.nextSyncToken)
    }

    /**
     * Counts come straight from the response; for example, 3 current models and 2 deleted uids
     * with overwrite false give SavedCounts(3, 2, false).
     */
    override val savedCountsFactory:
                (GGStandardDownloadSyncResponseJson<SheetFavoriteJson, FavoritesUidObjectJson<SheetHistoryUid>>) -> SavedCounts =
        { response ->
            SavedCounts(response.current.models.size, response.deleted.uids.size, response.overwrite)
        }

    override val blobIdentifier: BlobIdentifier
        get() = BlobIdentifier.SheetFavorites

    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore = repository.projectFeatureFlagsStore

    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository = repository.projectSyncBlobsRepository

    /**
     * A response with no models or deletions still counts as non-empty when overwrite is set, so
     * an empty overwrite response is not skipped as empty.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<SheetFavoriteJson, FavoritesUidObjectJson<SheetHistoryUid>>): Boolean {
        return response.isEmpty() && !response.overwrite
    }

    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<SheetFavoriteJson, FavoritesUidObjectJson<SheetHistoryUid>>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<SheetFavoriteJson, FavoritesUidObjectJson<SheetHistoryUid>>, SyncTokenSyncStatePayload> {
        // The new state is built through nextPayloadFactory, so this result and any other caller
        // of that factory follow one token rule.
        return DownloadSyncResult.WithNewSyncState(
            response.hasMoreData,
            nextPayloadFactory(response, state),
            response
        )
    }

    /**
     * Created on first access and then reused for the lifetime of this manager, reading
     * objectRepository from the base class.
     */
    override val blobApplier by lazy {
        SheetFavoriteBlobApplier(objectRepository)
    }
}
