/*
 * Turns each RFI types download response into the next sync state and stores its content.
 * resultFromResponse pairs the response with the server's next sync token and its hasMoreData
 * flag. saveResponse checks the IN_PROJECT_SYNC flag: when it is set, the raw response is stored
 * as a blob together with the old and new sync state; otherwise RfiTypeV3BlobApplier applies it
 * right away. Both paths report counts taken from the response, and network errors update
 * maintenance mode on the RFI repository.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RfiTypeV3BlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.RfiTypesV3SyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiTypeV3Json
import kotlinx.serialization.encodeToString

class RfiTypesV3DownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<
    RfiDownloadSyncResponseJson<RfiTypeV3Json, UidObjectJson<RfiTypeUid>>,
    SyncTokenSyncStatePayload,
    ProjectObjectRepository>(repository) {

    /**
     * saveResponse reuses this serializer to encode the response back into JSON for the stored
     * blob.
     */
    override val responseSerializer = RfiTypeResponseSerializerV3()
    /**
     * A chunk is empty only when it has no changed models, no deleted uids and no overwrite.
     */
    override fun isResponseEmpty(response: RfiDownloadSyncResponseJson<RfiTypeV3Json, UidObjectJson<RfiTypeUid>>) =
        response.current.models.isEmpty() && response.deleted.uids.isEmpty() && !response.overwrite

    override fun resultFromResponse(
        response: RfiDownloadSyncResponseJson<RfiTypeV3Json, UidObjectJson<RfiTypeUid>>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<RfiDownloadSyncResponseJson<RfiTypeV3Json, UidObjectJson<RfiTypeUid>>, SyncTokenSyncStatePayload> {
        // The incoming state is ignored, and the next state always comes from
        // response.nextSyncToken, so the following request sends whatever token the server just
        // returned.
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
            response = response
        )
    }

    override fun saveResponse(response: RfiDownloadSyncResponseJson<RfiTypeV3Json, UidObjectJson<RfiTypeUid>>): SavedCounts {
        // With in-project sync the raw response is stored as a blob together with the old and new sync state.
        if (objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            // The previous state is read before anything is written, so the blob keeps the token
            // this chunk was fetched with; when no state is stored, the previous payload is null.
            val syncState = syncStatePersistence.fetchSyncState(RfiTypesV3SyncStateSerialization.syncStateKey)

            // The new payload holds the same token that resultFromResponse puts in nextState,
            // encoded with PG_JSON just as requestBody encodes a state.
            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.RfiTypesV3,
                syncState?.payload?.let { Payload(it) },
                Payload(PG_JSON.encodeToString(SyncTokenSyncStatePayload(response.nextSyncToken))),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        } else {
            // Without in-project sync, the changed models and the deletions are applied to the
            // repository at once.
            RfiTypeV3BlobApplier(objectRepository)
                .saveResponse(response)
        }

        // Counts come from the response, not from what was written: a chunk with 3 models and 2
        // deleted uids reports 3 and 2 on either path.
        return SavedCounts(
            newOrUpdatedCount = response.current.models.size,
            deletedCount = response.deleted.uids.size,
            overwrite = response.overwrite
        )
    }

    /**
     * The only handling here is passing the RFI repository to the error so that it can update
     * maintenance mode.
     */
    override fun handleNetworkError(networkError: DownloadSyncError.NetworkError) {
        networkError.updateMaintenanceMode(objectRepository.rfiRepository)
    }

}
