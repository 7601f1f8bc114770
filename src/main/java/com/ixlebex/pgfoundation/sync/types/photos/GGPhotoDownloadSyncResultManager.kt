/*
 * Handles a downloaded page of photos in the standard current/deleted response format, where a
 * page that sets overwrite never counts as empty. Paging follows the server's hasMoreData flag,
 * and the next state holds its nextSyncToken. Saving takes one of two paths, chosen by the
 * project's IN_PROJECT_SYNC flag. With the flag off, PhotosBlobApplier applies the page directly
 * and is handed the optional binary resource downloader. With it on, the page is stored as a JSON
 * blob together with the previous and next sync-token states.
 */
package com.ixlebex.pgfoundation.sync.types.photos

import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PhotosBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.PhotosSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.photo.GGPhotoJson

import kotlinx.serialization.KSerializer

internal class GGPhotoDownloadSyncResultManager(repository: ProjectObjectRepository, private val binaryResourceDownloader: BinaryResourceDownloader?, private val syncStatePersistence: SyncStatePersistence)
    : DownloadSyncResultManager<GGStandardDownloadSyncResponseJson<GGPhotoJson, GGPhotoUid>,
    SyncTokenSyncStatePayload, ProjectObjectRepository>(repository) {

    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<GGPhotoJson, GGPhotoUid>> =
        GGPhotoResponseSerializer()

    /**
     * Returns false whenever overwrite is set, even with no models and no deleted uids.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<GGPhotoJson, GGPhotoUid>) =
        response.isEmpty() && !response.overwrite

    /**
     * Paging depends on hasMoreData alone, unlike the photo-tag manager, which also stops on an
     * empty page.
     */
    override fun resultFromResponse(response: GGStandardDownloadSyncResponseJson<GGPhotoJson,
            GGPhotoUid>, state: SyncTokenSyncStatePayload?):
            DownloadSyncResult<GGStandardDownloadSyncResponseJson<GGPhotoJson, GGPhotoUid>, SyncTokenSyncStatePayload> =
        DownloadSyncResult.WithNewSyncState(
            response.hasMoreData,
            SyncTokenSyncStatePayload(response.nextSyncToken),
            response
        )

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<GGPhotoJson, GGPhotoUid>) : SavedCounts {
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            PhotosBlobApplier(objectRepository, binaryResourceDownloader).saveResponse(response)
        } else {
            // The upsert for BlobIdentifier.Photos stores three things. The first is the state
            // currently saved under the photos key, or null if none exists. The second is the
            // response's nextSyncToken, encoded as the request body encodes state. The third is
            // the whole response, re-encoded with responseSerializer.
            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.Photos,
                syncStatePersistence.fetchSyncState(PhotosSyncStateSerialization.syncStateKey)?.payload?.let { Payload(it) },
                Payload(PG_JSON.encodeToString(SyncTokenSyncStatePayload.serializer(), SyncTokenSyncStatePayload(response.nextSyncToken))),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // The overwrite flag is passed with the model and deleted-uid counts, and both save paths
        // return the same counts.
        return SavedCounts(
            response.current.models.count(),
            response.deleted.uids.count(),
            response.overwrite
        )
    }
}
