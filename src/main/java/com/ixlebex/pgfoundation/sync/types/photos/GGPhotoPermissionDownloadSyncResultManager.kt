/*
 * Processes photo-permission download-sync pages: it decides whether a page counts as empty,
 * derives the next sync state from the page's token, and stores the page. Storage depends on the
 * IN_PROJECT_SYNC project flag. With the flag off, a PhotosPermissionsBlobApplier writes the
 * response through the repository. With it on, the response is encoded to JSON and upserted into
 * the project sync blobs repository, along with the stored previous sync-state payload and the new
 * one. syncStatePersistence is read only in the flag-on branch, and both branches return counts
 * taken from the response.
 */
package com.ixlebex.pgfoundation.sync.types.photos

import com.ixlebex.pgfoundation.GGPhotoPermissionUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PhotosPermissionsBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.PhotosPermissionsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.photo.GGPhotoPermissionJson

import kotlinx.serialization.KSerializer

class GGPhotoPermissionDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<GGStandardDownloadSyncResponseJson<GGPhotoPermissionJson, GGPhotoPermissionUid>, SyncTokenSyncStatePayload, ProjectObjectRepository>(repository) {
    /**
     * Serializer for a whole page; saveResponse reuses it to encode the raw response as the blob
     * body.
     */
    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<GGPhotoPermissionJson, GGPhotoPermissionUid>> =
        GGPhotoPermissionResponseSerializer()

    override fun isResponseEmpty(
        response: GGStandardDownloadSyncResponseJson<GGPhotoPermissionJson, GGPhotoPermissionUid>
    ): Boolean {
        // A page with no content but overwrite set is not reported as empty.
        return response.isEmpty() && !response.overwrite
    }

    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<GGPhotoPermissionJson, GGPhotoPermissionUid>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<GGPhotoPermissionJson, GGPhotoPermissionUid>, SyncTokenSyncStatePayload> {
        // The incoming state is not used: the next state is built only from
        // response.nextSyncToken. hasMoreData tells the caller whether another page follows.
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
            response
        )
    }

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<GGPhotoPermissionJson, GGPhotoPermissionUid>
    ): SavedCounts {
        // The flag picks between applying the page through the applier and storing it as a JSON
        // blob.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            val applier = PhotosPermissionsBlobApplier(objectRepository)
            applier.saveResponse(response)
        } else {
            // The previous payload is the stored sync state under the permissions key. When none
            // is stored yet this is null, and so is prevPayload below.
            val existingPayload = syncStatePersistence.fetchSyncState(
                PhotosPermissionsSyncStateSerialization.syncStateKey
            )?.payload
            // Same token that resultFromResponse puts into nextState, encoded with
            // SyncTokenSyncStatePayload's own serializer so it matches the stored payload format.
            val newPayload = PG_JSON.encodeToString(
                SyncTokenSyncStatePayload.serializer(),
                SyncTokenSyncStatePayload(response.nextSyncToken)
            )
            val responseJson = PG_JSON.encodeToString(responseSerializer, response)

            // The blob, its previous payload and its next payload go into one upsert call under
            // the PhotosPermissions identifier.
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.PhotosPermissions,
                prevPayload = existingPayload?.let { Payload(it) },
                nextPayload = Payload(newPayload),
                blob = JsonBlob(responseJson)
            )
        }

        // Counts come from the response itself in both branches; for example, 3 current models and
        // 2 deleted uids give 3 and 2.
        return SavedCounts(
            newOrUpdatedCount = response.current.models.count(),
            deletedCount = response.deleted.uids.count()
        )
    }
}
