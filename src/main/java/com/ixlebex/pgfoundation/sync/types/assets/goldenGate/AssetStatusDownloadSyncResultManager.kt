/*
 * Handles pages from the asset status download sync. It decides emptiness from the current and
 * deleted lists, and derives the next sync state from nextSyncToken. It stores each page based on
 * the IN_PROJECT_SYNC flag: through AssetStatusBlobApplier when the flag is off, or as a JSON blob
 * under AssetStatuses when it is on.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetStatusBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.AssetStatusSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetStatusResponseJson

import kotlinx.serialization.KSerializer

/**
 * All storage goes through the objectRepository held by the base class.
 */
class AssetStatusDownloadSyncResultManager(
    repository: ProjectObjectRepository,
):
    DownloadSyncResultManager<AssetStatusResponseJson, SyncTokenQueryParamSyncStatePayload, ProjectObjectRepository>(
        repository
    )
{
    /**
     * Empty only when neither current nor deleted holds items; there is no overwrite check here.
     */
    override fun isResponseEmpty(response: AssetStatusResponseJson): Boolean {
        return response.current.isEmpty() && response.deleted.isEmpty()
    }

    /**
     * The next state wraps response.nextSyncToken, and moreData tells the caller whether to fetch
     * again.
     */
    override fun resultFromResponse(
        response: AssetStatusResponseJson,
        state: SyncTokenQueryParamSyncStatePayload?
    ): DownloadSyncResult<AssetStatusResponseJson, SyncTokenQueryParamSyncStatePayload> {
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.moreData,
            nextState = SyncTokenQueryParamSyncStatePayload(response.nextSyncToken),
            response = response
        )
    }

    /**
     * The returned counts depend only on the response, not on which storage branch ran.
     */
    override fun saveResponse(response: AssetStatusResponseJson): SavedCounts {
        // The flag is checked for each saved page.
        if(!this.objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(flag = IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            AssetStatusBlobApplier(objectRepository = this.objectRepository).saveResponse(
                response = response
            )
        } else {
            // Loads the stored state under AssetStatusSyncStateSerialization's key, giving null on
            // a first sync.
            val existingState = this.objectRepository.internalDownloadSyncStateRepository.fetchSyncState(
                key = AssetStatusSyncStateSerialization.syncStateKey
            )

            // Stores the encoded response together with the previous payload and the new token's
            // payload, both in PG_JSON form.
            this.objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.AssetStatuses,
                prevPayload = existingState?.payload?.let { payload -> Payload(payload = payload) },
                nextPayload = Payload(
                    payload = PG_JSON.encodeToString(
                        SyncTokenQueryParamSyncStatePayload.serializer(),
                        SyncTokenQueryParamSyncStatePayload(
                            syncToken = response.nextSyncToken
                        )
                    )
                ),
                blob = JsonBlob(
                    PG_JSON.encodeToString(
                        responseSerializer,
                        response
                    )
                )
            )
        }

        // A page with 5 current and 2 deleted items yields newOrUpdatedCount 5 and deletedCount 2.
        return SavedCounts(
            newOrUpdatedCount = response.current.count(),
            deletedCount = response.deleted.count()
        )
    }

    /**
     * Also encodes the page for the blob in saveResponse.
     */
    override val responseSerializer: KSerializer<AssetStatusResponseJson> =
        AssetStatusResponseJson.serializer()
}
