/*
 * Turns one page of the sheet-collection-favorite download response into a sync result and stores
 * it, by overriding three hooks of DownloadSyncResultManager. resultFromResponse builds the next
 * sync state from the response's nextSyncToken alone. saveResponse writes the data in one of two
 * ways. With the in-project sync flag off, a blob applier saves it. With the flag on, the response
 * is upserted as a JSON blob together with the previous and next sync-state payloads. Both paths
 * report counts read from the response itself.
 */
package unnamed

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetCollectionFavoriteBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SheetCollectionFavoriteSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetCollectionFavoriteJson

import kotlinx.serialization.KSerializer

/**
 * The first type argument is the favorite model; the second wraps a SheetCollectionUid in an id
 * field.
 */
private typealias SheetCollectionFavoriteResponse =
    GGStandardDownloadSyncResponseJson<SheetCollectionFavoriteJson, SheetCollectionFavoriteUidObjectJson<SheetCollectionUid>>

internal class SheetCollectionFavoriteDownloadSyncResultManager(repository: ProjectObjectRepository) :
    DownloadSyncResultManager<SheetCollectionFavoriteResponse, SyncTokenSyncStatePayload, ProjectObjectRepository>(repository) {
    // Built by the same factory function whose output encodes the blob in saveResponse, so the
    // stored JSON has the shape that was decoded.
    override val responseSerializer: KSerializer<SheetCollectionFavoriteResponse> = SheetCollectionFavoriteResponseSerializer()

    /**
     *  A response counts as empty when it carries no changes
     *  and does not ask for an overwrite.
     */
    override fun isResponseEmpty(
        response: SheetCollectionFavoriteResponse
    ): Boolean =
        response.isEmpty() && !response.overwrite

    // Every response, even one with no changes, yields WithNewSyncState; the payload argument is
    // not read, and the next state holds only response.nextSyncToken.
    override fun resultFromResponse(
        response: SheetCollectionFavoriteResponse,
        payload: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<SheetCollectionFavoriteResponse, SyncTokenSyncStatePayload> {
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
            response = response
        )
    }

    override fun saveResponse(response: SheetCollectionFavoriteResponse): SavedCounts {
        // Flag off: the applier saves the models directly. Flag on: nothing is applied here, and
        // the raw response is kept as a JSON blob instead.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.IN_PROJECT_SYNC
            )) {
            SheetCollectionFavoriteBlobApplier(objectRepository)
                .saveResponse(response)
        } else {
            // This is null when no sync state has been saved under this key yet; it is then passed
            // on as a null prevPayload.
            val existingPayload =
                objectRepository
                    .internalDownloadSyncStateRepository
                    .fetchSyncState(SheetCollectionFavoriteSyncStateSerialization.syncStateKey)
                    ?.payload

            // prevPayload is the sync state stored before this save, and nextPayload is the state
            // this response leads to, both encoded with PG_JSON; the blob is the whole response
            // re-encoded with responseSerializer.
            objectRepository
                .projectSyncBlobsRepository
                .upsert(
                    name = BlobIdentifier.SheetCollectionFavorites,
                    prevPayload = if (existingPayload != null) Payload(existingPayload)
                    else null,
                    nextPayload = Payload(PG_JSON.encodeToString(
                        SyncTokenSyncStatePayload.serializer(),
                        SyncTokenSyncStatePayload(response.nextSyncToken)
                    )),
                    blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
                )
        }
        // Counts come from the response rather than from what was written, so 3 current models and
        // 2 deleted uids report 3 and 2 on either path.
        return SavedCounts(
            newOrUpdatedCount = response.current.models.size,
            deletedCount = response.deleted.uids.size,
            overwrite = response.overwrite
        )
    }
}
