/*
 * Turns each GG custom-attribute sync response into a sync result and saves it. resultFromResponse
 * builds a WithNewSyncState from the response's moreData flag and nextSyncToken. saveResponse
 * either applies the page at once through AssetCustomAttributeBlobApplier or stores it as a JSON
 * blob under BlobIdentifier.AssetCustomAttributes, depending on the IN_PROJECT_SYNC project flag.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetCustomAttributeBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.AnyDownloadSyncState
import com.ixlebex.pgfoundation.sync_internal.sync.AssetCustomAttributeSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.GGAssetCustomAttributeResponseJson

internal class GGAssetCustomAttributeDownloadSyncResultManager(
    repository: ProjectObjectRepository
): DownloadSyncResultManager<GGAssetCustomAttributeResponseJson, SyncTokenQueryParamSyncStatePayload, ProjectObjectRepository>(repository) {
    /**
     * The same serializer encodes the response into the blob in the in-project-sync branch.
     */
    override val responseSerializer = GGAssetCustomAttributeResponseJson.serializer()

    /**
     * A page counts as empty only when both lists are empty. For example, current=[] with
     * deleted=[x] returns false.
     */
    override fun isResponseEmpty(response: GGAssetCustomAttributeResponseJson): Boolean {
        return response.current.isEmpty() && response.deleted.isEmpty()
    }

    /**
     * The incoming state is not consulted; the next sync token is taken only from the response.
     */
    override fun resultFromResponse(response: GGAssetCustomAttributeResponseJson, state: SyncTokenQueryParamSyncStatePayload?): DownloadSyncResult<GGAssetCustomAttributeResponseJson, SyncTokenQueryParamSyncStatePayload> {
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.moreData,
            nextState = SyncTokenQueryParamSyncStatePayload(
                response.nextSyncToken
            ),
            response = response
        )
    }

    override fun saveResponse(response: GGAssetCustomAttributeResponseJson): SavedCounts {
        // Without in-project sync the response is applied right away; otherwise it is stored as a blob.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            AssetCustomAttributeBlobApplier(objectRepository).saveResponse(response)
        } else {
            // Fetched with the same key the request manager's serialization uses. A null result,
            // meaning no state has been stored yet, gives a null prevPayload.
            val state: AnyDownloadSyncState? = objectRepository.internalDownloadSyncStateRepository.fetchSyncState(
                AssetCustomAttributeSyncStateSerialization.syncStateKey,
            )
            // Each blob records the payload it follows and the next payload, which is the new
            // token encoded with PG_JSON in the same SyncTokenQueryParamSyncStatePayload form. It
            // also holds the full response re-encoded with responseSerializer.
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.AssetCustomAttributes,
                prevPayload = state?.payload?.let { Payload(it) },
                nextPayload = Payload(
                    PG_JSON.encodeToString(
                        SyncTokenQueryParamSyncStatePayload.serializer(),
                        SyncTokenQueryParamSyncStatePayload(syncToken = response.nextSyncToken)
                    )
                ),
                blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response)),
            )
        }
        // Counts are the page sizes in both branches. For example, 3 current and 1 deleted gives
        // newOrUpdatedCount=3 and deletedCount=1, whether the page was applied or stored as a
        // blob.
        return SavedCounts(
            newOrUpdatedCount = response.current.size,
            deletedCount = response.deleted.size
        )
    }
}
