/*
 * Processes photo v1 download-sync pages, using the same empty check and sync-token advance as the
 * permission manager. Storage depends on the IN_PROJECT_SYNC flag. With the flag off, a
 * PhotosV1BlobApplier saves the page and receives the optional binary resource downloader. With it
 * on, only the JSON-encoded response is upserted under PhotosV1, with no previous or next payload.
 * The returned counts also carry the page's overwrite flag.
 */
package com.ixlebex.pgfoundation.sync.types.photos

import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PhotosV1BlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.photo.GGPhotoV1Json

class GGPhotoV1DownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val binaryResourceDownloader: BinaryResourceDownloader?
) : DownloadSyncResultManager<GGStandardDownloadSyncResponseJson<GGPhotoV1Json, GGPhotoUid>, SyncTokenSyncStatePayload, ProjectObjectRepository>(repository) {

    override val responseSerializer = GGPhotoV1ResponseSerializer()

    override fun isResponseEmpty(
        response: GGStandardDownloadSyncResponseJson<GGPhotoV1Json, GGPhotoUid>
    ): Boolean {
        // A page with no content but overwrite set is not reported as empty.
        return response.isEmpty() && !response.overwrite
    }

    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<GGPhotoV1Json, GGPhotoUid>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<GGPhotoV1Json, GGPhotoUid>, SyncTokenSyncStatePayload> {
        // The incoming state is ignored, and the next state wraps only response.nextSyncToken.
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
            response
        )
    }

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<GGPhotoV1Json, GGPhotoUid>
    ): SavedCounts {
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            val applier = PhotosV1BlobApplier(objectRepository, binaryResourceDownloader)
            applier.saveResponse(response)
        } else {
            // Both payloads are null, so this upsert stores only the blob and no sync-state
            // payload.
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.PhotosV1,
                prevPayload = null,
                nextPayload = null,
                blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // overwrite is passed through with the counts. An empty overwrite page therefore yields 0
        // and 0 with overwrite true.
        return SavedCounts(
            newOrUpdatedCount = response.current.models.count(),
            deletedCount = response.deleted.uids.count(),
            overwrite = response.overwrite
        )
    }
}
