/*
 * Turns a decoded sheet-discipline download sync response into saved data and the next sync state.
 * saveResponse checks the IN_PROJECT_SYNC project flag. When the flag is off, it applies the
 * response at once through SheetDisciplineBlobApplier. When it is on, it stores the whole
 * serialized response as the SheetDisciplines blob, with the previous and next sync-token
 * payloads. Either way it reports counts of current models, deleted uids and the overwrite flag.
 * resultFromResponse then builds the next state from the response's nextSyncToken and passes
 * hasMoreData through.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.SheetDisciplineUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetDisciplineBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SheetDisciplineSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetDisciplineJson
import kotlinx.serialization.KSerializer

class SheetDisciplineDownloadSyncResultManager(projectRepository: ProjectObjectRepository) :
    DownloadSyncResultManager<GGStandardDownloadSyncResponseJson<SheetDisciplineJson, UidObjectJson<SheetDisciplineUid>>,
            SyncTokenSyncStatePayload, ProjectObjectRepository>(projectRepository) {

    /**
     * The same serializer also encodes the response into the JSON blob written in saveResponse, so
     * the blob has the response's own shape.
     */
    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<SheetDisciplineJson, UidObjectJson<SheetDisciplineUid>>> =
        SheetDisciplineResponseSerializer()

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<SheetDisciplineJson, UidObjectJson<SheetDisciplineUid>>): SavedCounts {
        // Without in-project sync the response is applied directly; otherwise it is stored as a sync blob.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            SheetDisciplineBlobApplier(objectRepository).saveResponse(response)
        } else {

            // Reads the stored state under the sheet-discipline sync-state key; this is null
            // before any state has been saved, and then prevPayload is passed as null.
            val existingPayload = objectRepository
                .internalDownloadSyncStateRepository.fetchSyncState(key = SheetDisciplineSyncStateSerialization.syncStateKey)?.payload

            // The blob holds the entire response, while the next payload holds only the new sync
            // token wrapped in SyncTokenSyncStatePayload.
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.SheetDisciplines,
                prevPayload = existingPayload?.let(::Payload),
                nextPayload = PG_JSON.encodeToString(
                    SyncTokenSyncStatePayload.serializer(),
                    SyncTokenSyncStatePayload(syncToken = response.nextSyncToken)
                ).let(::Payload),
                blob = PG_JSON.encodeToString(
                    responseSerializer,
                    response
                ).let(::JsonBlob)
            )
        }
        // Counts come from the response in both branches; for example, 3 models, 1 deleted uid and
        // overwrite false give SavedCounts(3, 1, false).
        return SavedCounts(response.current.models.size, response.deleted.uids.size, response.overwrite)
    }

    /**
     * A response with no models or deletions but with overwrite set is still reported as
     * non-empty.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<SheetDisciplineJson, UidObjectJson<SheetDisciplineUid>>): Boolean =
        response.isEmpty() && !response.overwrite

    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<SheetDisciplineJson, UidObjectJson<SheetDisciplineUid>>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<SheetDisciplineJson, UidObjectJson<SheetDisciplineUid>>, SyncTokenSyncStatePayload> {
        // The passed-in state is not used; the next state depends only on the response's
        // nextSyncToken.
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
            response = response
        )
    }
}
