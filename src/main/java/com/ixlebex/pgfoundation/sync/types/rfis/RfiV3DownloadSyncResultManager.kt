/*
 * Turns RFI v3 sync responses into sync results and stores their content. Each page is decoded
 * with RfiV3ResponseSerializer, checked for emptiness, and wrapped in a result that carries
 * hasMoreData and a new sync token. It is then saved in one of two ways. When the IN_PROJECT_SYNC
 * flag is on, the page is saved as a JSON blob together with the previous and next token payloads.
 * When the flag is off, it is applied at once through RfiV3BlobApplier. Network errors update
 * maintenance mode on the internal RFI v3 repository.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RfiV3BlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.RfiV3SyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiV3Json
import kotlinx.serialization.KSerializer

class RfiV3DownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence,
) : DownloadSyncResultManager<RfiDownloadSyncResponseJson<RfiV3Json, UidObjectJson<RfiUid>>, SyncTokenSyncStatePayload, ProjectObjectRepository>(
    objectRepository = repository
) {

    /**
     * The same serializer is reused in saveResponse to re-encode the page into the stored blob, so
     * decoding and the blob share one JSON shape.
     */
    override val responseSerializer: KSerializer<RfiDownloadSyncResponseJson<RfiV3Json, UidObjectJson<RfiUid>>> = RfiV3ResponseSerializer()

    /**
     * A page counts as empty only when it has neither current models nor deleted uids and is not
     * an overwrite.
     */
    override fun isResponseEmpty(response: RfiDownloadSyncResponseJson<RfiV3Json, UidObjectJson<RfiUid>>): Boolean {
        // Example: a page with 0 models, 0 deleted uids and overwrite true returns false, because
        // overwrite alone must still be processed.
        return response.current.models.isEmpty() && response.deleted.uids.isEmpty() && !response.overwrite
    }

    /**
     * The previous state is ignored. The next state always comes from response.nextSyncToken, so
     * the server's token fully replaces the old one on each page.
     */
    override fun resultFromResponse(
        response: RfiDownloadSyncResponseJson<RfiV3Json, UidObjectJson<RfiUid>>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<RfiDownloadSyncResponseJson<RfiV3Json, UidObjectJson<RfiUid>>, SyncTokenSyncStatePayload> {
        // hasMoreData is passed through from the response, which tells the caller whether to
        // request another page.
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
            response = response
        )
    }

    /**
     * The flag is read on every call, so flipping IN_PROJECT_SYNC changes the storage path from
     * the next page on.
     */
    override fun saveResponse(response: RfiDownloadSyncResponseJson<RfiV3Json, UidObjectJson<RfiUid>>): SavedCounts {
        if (objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.IN_PROJECT_SYNC
            )
        ) {
            // prevPayload is whatever sync state is persisted under the RFI v3 key when this runs;
            // it is null when nothing is saved. nextPayload holds the token from this page, and
            // the blob holds the whole page as JSON.
            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.RfiV3,
                prevPayload = syncStatePersistence.fetchSyncState(RfiV3SyncStateSerialization.syncStateKey)?.payload?.let { Payload(it) },
                nextPayload = Payload(
                    PG_JSON.encodeToString(
                        serializer = SyncTokenSyncStatePayload.serializer(),
                        value = SyncTokenSyncStatePayload(syncToken = response.nextSyncToken)
                    )
                ),
                blob = JsonBlob(
                    PG_JSON.encodeToString(
                        responseSerializer,
                        response
                    )
                )
            )
        } else {
            // Without the flag, the page's changes are written straight away through the applier
            // rather than kept as a blob.
            RfiV3BlobApplier(objectRepository).saveResponse(response)
        }

        // Counts come from the page itself and are the same in both branches; for example, 3
        // models and 2 deleted uids give newOrUpdatedCount 3 and deletedCount 2.
        return SavedCounts(
            newOrUpdatedCount = response.current.models.size,
            deletedCount = response.deleted.uids.size,
            overwrite = response.overwrite
        )
    }

    override fun handleNetworkError(networkError: DownloadSyncError.NetworkError) {
       // The error itself updates the maintenance state held by the internal RFI v3 repository.
       networkError.updateMaintenanceMode(objectRepository.internalRfiV3Repository)
    }
}
