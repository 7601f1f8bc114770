/*
 * Handles each page of the RFI custom-attribute sync response. resultFromResponse derives the next
 * state only from the page's nextSyncToken and ignores the state passed in. saveResponse either
 * applies the page at once or queues it as a blob, depending on the IN_PROJECT_SYNC flag. That
 * flag is read again on every save, so a change affects the next page.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RfiCustomAttributeBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.RfiCustomAttributeSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiCustomAttributeJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson

/**
 * syncStatePersistence is used only in the blob path, to read the state stored under the
 * custom-attribute key.
 */
internal class RfiDownloadCustomAttributesSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence,
) : DownloadSyncResultManager<
        RfiDownloadSyncResponseJson<RfiCustomAttributeJson, UidObjectJson<RfiCustomAttributeUid>>,
        SyncTokenSyncStatePayload,
        ProjectObjectRepository>(repository) {
    /**
     * saveResponse also uses this serializer to encode the whole page into the JSON blob.
     */
    override val responseSerializer = RfiCustomAttribueResponseSerializer()

    override fun isResponseEmpty(
        response: RfiDownloadSyncResponseJson<RfiCustomAttributeJson, UidObjectJson<RfiCustomAttributeUid>>,
    ): Boolean {
        // A page is empty only when it carries neither current models nor deleted uids and is not
        // an overwrite; a page with deletions alone still counts as data.
        return response.current.models.isEmpty() && response.deleted.uids.isEmpty() && response.overwrite.not()
    }

    override fun resultFromResponse(
        response: RfiDownloadSyncResponseJson<RfiCustomAttributeJson, UidObjectJson<RfiCustomAttributeUid>>,
        state: SyncTokenSyncStatePayload?,
    ): DownloadSyncResult<RfiDownloadSyncResponseJson<RfiCustomAttributeJson, UidObjectJson<RfiCustomAttributeUid>>, SyncTokenSyncStatePayload> {
        // The new state is built from this page's token alone, so earlier state cannot leak into
        // it; hasMoreData is passed through unchanged.
        return DownloadSyncResult.WithNewSyncState(
            response.hasMoreData,
            SyncTokenSyncStatePayload(response.nextSyncToken),
            response,
        )
    }

    /**
     * This only forwards the error to the RFI repository's maintenance-mode update; no data or
     * sync state is written here.
     */
    override fun handleNetworkError(networkError: DownloadSyncError.NetworkError) {
        networkError.updateMaintenanceMode(objectRepository.rfiRepository)
    }

    override fun saveResponse(response: RfiDownloadSyncResponseJson<RfiCustomAttributeJson, UidObjectJson<RfiCustomAttributeUid>>): SavedCounts {
        objectRepository.let { repository ->
            // Without in-project sync the response is applied directly; otherwise it is stored as a blob
            if (repository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC).not()) {
                // The applier writes the models and deletions straight into the repository.
                val saver = RfiCustomAttributeBlobApplier(repository)
                saver.saveResponse(response)
            } else {
                // The upsert is keyed by BlobIdentifier.RfiCustomAttributes. It stores the payload
                // currently persisted for this state (null if none), the payload for the new token
                // and the encoded page, so the blob holds both the state before this page and the
                // state after it.
                repository.projectSyncBlobsRepository.upsert(
                    BlobIdentifier.RfiCustomAttributes,
                    syncStatePersistence.fetchSyncState(RfiCustomAttributeSyncStateSerialization.syncStateKey)
                        ?.payload?.let { Payload(it) },
                    Payload(
                        PG_JSON.encodeToString(
                            SyncTokenSyncStatePayload.serializer(),
                            SyncTokenSyncStatePayload(response.nextSyncToken),
                        ),
                    ),
                    JsonBlob(PG_JSON.encodeToString(responseSerializer, response)),
                )
            }
        }
        // The counts come from the response, not from the rows written, and are the same in both
        // paths; for example, 3 models, 2 deleted uids and no overwrite give SavedCounts(3, 2,
        // false).
        return SavedCounts(
            response.current.models.count(),
            response.deleted.uids.count(),
            response.overwrite,
        )
    }
}
