/*
 * Turns a downloaded photo-tag sync page into a paging decision and local changes. The overrides
 * supply the serializer for the response body, an emptiness check, the next sync-token state and a
 * save step. The save step upserts current tags and removes deleted ones through the project's
 * internal photo-tag repository.
 */
package com.ixlebex.pgfoundation.sync.types.photoTags

import com.ixlebex.pgfoundation.feature.photos_internal.models.extensions.toPGPhotoTag
import com.ixlebex.pgfoundation.feature.photos_internal.models.extensions.toPGPhotoTagModel
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.photoTag.PGPhotoTagDownloadSyncResponseJson

import kotlinx.serialization.KSerializer

internal class PGPhotoTagDownloadSyncResultManager(repository: ProjectObjectRepository)
    : DownloadSyncResultManager<PGPhotoTagDownloadSyncResponseJson,
    SyncTokenSyncStatePayload,
    ProjectObjectRepository>(repository) {

    override val responseSerializer: KSerializer<PGPhotoTagDownloadSyncResponseJson> =
        PGPhotoTagResponseSerializer()

    override fun isResponseEmpty(response: PGPhotoTagDownloadSyncResponseJson): Boolean =
        response.isEmpty()

    /**
     * More data is reported only when the server sets hasMoreData and the page is non-empty, so an
     * empty page ends paging even if the flag is set; the new state always carries the response's
     * nextSyncToken.
     */
    override fun resultFromResponse(
        response: PGPhotoTagDownloadSyncResponseJson,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<PGPhotoTagDownloadSyncResponseJson, SyncTokenSyncStatePayload> =
        DownloadSyncResult.WithNewSyncState(
            response.hasMoreData && !response.isEmpty(),
            SyncTokenSyncStatePayload(response.nextSyncToken),
            response
        )

    override fun saveResponse(response: PGPhotoTagDownloadSyncResponseJson): SavedCounts {
        // Current entries are mapped lazily to tag objects and saved as server data before
        // deletions are applied.
        objectRepository.internalPGPhotoTagRepository.saveFromServer(
            response.current.data.lazyMap { it.toPGPhotoTag() }
        )

        // Deleted entries are converted to tag models and collected into a list before removal.
        objectRepository.internalPGPhotoTagRepository.deleteByPGPhotoTags(
            response.deleted.data.lazyMap { it.toPGPhotoTagModel() }.toList()
        )

        // Counts come from the raw current and deleted entries, not from what the repository
        // actually changed.
        return SavedCounts(
            response.current.data.count(),
            response.deleted.data.count()
        )
    }
}
