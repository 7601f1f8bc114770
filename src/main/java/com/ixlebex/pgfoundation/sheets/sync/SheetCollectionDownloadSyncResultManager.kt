/*
 * Turns a sheet-collection sync response into the next sync state and saves its contents, either
 * through a blob applier or as a raw JSON blob. The base class receives the project repository,
 * exposed here as objectRepository. isResponseEmpty decides whether a response holds anything to
 * save. resultFromResponse derives the next state, and saveResponse writes the data and reports
 * counts. responseSerializer is also reused to re-encode the whole response when it is stored as a
 * blob.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetCollectionBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SheetCollectionSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetCollectionJson

internal class SheetCollectionDownloadSyncResultManager(
    respository: ProjectObjectRepository
) : DownloadSyncResultManager<
    GGStandardDownloadSyncResponseJson<SheetCollectionJson, UidObjectJson<SheetCollectionUid>>,
    SyncTokenSyncStatePayload,
    ProjectObjectRepository>(respository) {

    override val responseSerializer = SheetCollectionResponseSerializer()

    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<SheetCollectionJson, UidObjectJson<SheetCollectionUid>>): Boolean {
        // An empty response still counts as non-empty when overwrite is set, so an overwrite with
        // no items is not treated as empty.
        return response.isEmpty() && !response.overwrite
    }

    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<SheetCollectionJson, UidObjectJson<SheetCollectionUid>>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<SheetCollectionJson, UidObjectJson<SheetCollectionUid>>, SyncTokenSyncStatePayload> {
        // The incoming state is ignored. The next state always wraps the response's nextSyncToken,
        // and hasMoreData is passed through unchanged.
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
            response = response
        )
    }

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<SheetCollectionJson, UidObjectJson<SheetCollectionUid>>
    ): SavedCounts {
        // With the IN_PROJECT_SYNC flag off, the response goes to a SheetCollectionBlobApplier
        // built on the same repository.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            SheetCollectionBlobApplier(objectRepository).saveResponse(response)
        } else {
            // With the flag on, the whole response is stored as a JSON blob under
            // BlobIdentifier.SheetCollections. It sits alongside the previously saved state
            // payload and the encoded new token, and a missing saved state gives a null
            // prevPayload.
            val state = objectRepository.internalDownloadSyncStateRepository.fetchSyncState(
                SheetCollectionSyncStateSerialization.syncStateKey
            )?.payload?.let { Payload(it) }
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.SheetCollections,
                prevPayload = state,
                nextPayload = PG_JSON.encodeToString(
                    SyncTokenSyncStatePayload.serializer(),
                    SyncTokenSyncStatePayload(response.nextSyncToken)
                ).let { Payload(it) },
                blob = PG_JSON.encodeToString(responseSerializer, response).let { JsonBlob(it) }
            )
        }
        // Counts come from the response in both branches. For example, 3 current models and 2
        // deleted uids give newOrUpdatedCount 3 and deletedCount 2, with overwrite copied as is.
        return SavedCounts(
            newOrUpdatedCount = response.current.models.size,
            deletedCount = response.deleted.uids.size,
            overwrite = response.overwrite
        )
    }
}
