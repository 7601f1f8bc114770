/*
 * Turns a placement download sync response into a result that carries the next sync token, and
 * saves the response. With in-project sync off, the response goes straight to a placement blob
 * applier. With it on, the response is serialized and upserted as the placements blob, together
 * with the previously stored sync payload and the new token. In both branches the saved counts
 * come from the sizes of the response's current and deleted lists.
 */
package com.ixlebex.pgfoundation.sync.types.annotations

import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PlacementBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncUnderscoreTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.PlacementDownSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.StandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.annotation.PlacementJson

internal class PlacementDownloadSyncResultManager(repository: ProjectObjectRepository,
                                              private val syncStatePersistence: SyncStatePersistence): DownloadSyncResultManager<StandardDownloadSyncResponseJson<PlacementJson, PlacementUid>,
                                                      SyncUnderscoreTokenSyncStatePayload,
                                                      ProjectObjectRepository>(repository) {

    /**
     * Serializer for the placement response shape; saveResponse also uses it to encode the blob.
     */
    override val responseSerializer = PlacementResponseSerializer()

    override fun isResponseEmpty(response: StandardDownloadSyncResponseJson<PlacementJson, PlacementUid>): Boolean {
        return response.isEmpty()
    }

    /**
     * The previous state is not consulted: the next state holds only the response's nextSyncToken,
     * and hasMoreData is passed on unchanged so the caller can tell whether to request another
     * page.
     */
    override fun resultFromResponse(response: StandardDownloadSyncResponseJson<PlacementJson, PlacementUid>, state: SyncUnderscoreTokenSyncStatePayload?): DownloadSyncResult<StandardDownloadSyncResponseJson<PlacementJson, PlacementUid>, SyncUnderscoreTokenSyncStatePayload> {
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = SyncUnderscoreTokenSyncStatePayload(response.nextSyncToken),
            response = response,
        )
    }

    override fun saveResponse(response: StandardDownloadSyncResponseJson<PlacementJson, PlacementUid>): SavedCounts {
        // Without in-project sync the response is applied directly; otherwise it is stored as a blob
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            val blobApplier = PlacementBlobApplier(objectRepository)
            blobApplier.saveResponse(response)
        } else {
            val nextPayload = response.nextSyncToken
            // The stored state is looked up with the key of the same serialization object the
            // request manager uses, and it becomes prevPayload; if no state is stored yet,
            // prevPayload is null.
            val state = syncStatePersistence.fetchSyncState(PlacementDownSyncStateSerialization.syncStateKey)
            val nextPayloadText = state?.payload
            // The blob is named BlobIdentifier.Placements, so every placement upsert targets that
            // one name; the new payload is the token wrapped in a sync-state payload and
            // JSON-encoded with PG_JSON.
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.Placements,
                prevPayload = nextPayloadText?.let { Payload(it) },
                nextPayload = Payload(
                    PG_JSON.encodeToString(
                        SyncUnderscoreTokenSyncStatePayload.serializer(),
                        SyncUnderscoreTokenSyncStatePayload(nextPayload)
                    )
                ),
                blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response)),
            )
        }

        // Counts are taken from the response rather than from what was written, in both branches:
        // for example, 3 current models and 2 deleted uids give newOrUpdatedCount 3 and
        // deletedCount 2.
        return SavedCounts(
            newOrUpdatedCount = response.current.models.size,
            deletedCount = response.deleted.uids.size,
            overwrite = false
        )
    }

}
