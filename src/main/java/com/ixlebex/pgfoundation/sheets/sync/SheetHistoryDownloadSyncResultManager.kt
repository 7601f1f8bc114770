/*
 * Turns sheet-history download-sync responses into results and saves them. Based on the
 * IN_PROJECT_SYNC project flag, it either applies the response at once or stores it as a blob.
 * Each response produces a WithNewSyncState result carrying the server's nextSyncToken and
 * hasMoreData. On the blob path, saving reads the stored sync state before upserting, so the blob
 * entry holds the old and new payloads together with the serialized response.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetHistoryBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SheetHistorySyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetHistoryJson

class SheetHistoryDownloadSyncResultManager(
    repository: ProjectObjectRepository
) : DownloadSyncResultManager<
        GGStandardDownloadSyncResponseJson<SheetHistoryJson, UidObjectJson<SheetHistoryUid>>,
        SyncTokenSyncStatePayload,
        ProjectObjectRepository>(repository) {
    /**
     * Created once per manager and also used in saveResponse to encode the response as blob JSON.
     */
    override val responseSerializer =
        SheetHistoryResponseSerializer()

    /**
     * Overwrite responses count as non-empty even with no models or deletions, so they are not
     * skipped.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<SheetHistoryJson, UidObjectJson<SheetHistoryUid>>): Boolean {
        return response.isEmpty() && !response.overwrite
    }

    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<SheetHistoryJson, UidObjectJson<SheetHistoryUid>>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<SheetHistoryJson, UidObjectJson<SheetHistoryUid>>, SyncTokenSyncStatePayload> {
        // The previous state is not consulted; the new state is only the response's token.
        return DownloadSyncResult.WithNewSyncState(
            response.hasMoreData,
            SyncTokenSyncStatePayload(response.nextSyncToken),
            response
        )
    }

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<SheetHistoryJson, UidObjectJson<SheetHistoryUid>>
    ): SavedCounts {
        // Without in-project sync the response is applied directly; otherwise it is stored as a blob.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            SheetHistoryBlobApplier(objectRepository).saveResponse(response)
        } else {
            // Read before the upsert below; a missing state yields null, which is passed on as no
            // old payload.
            val oldPayload = objectRepository.internalDownloadSyncStateRepository
                .fetchSyncState(SheetHistorySyncStateSerialization.syncStateKey)?.payload

            val newPayload = PG_JSON.encodeToString(
                SyncTokenSyncStatePayload.serializer(),
                SyncTokenSyncStatePayload(response.nextSyncToken)
            )

            // Encoded with responseSerializer, the same serializer this class exposes for its
            // responses.
            val responseBlob = PG_JSON.encodeToString(responseSerializer, response)

            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.SheetHistories,
                oldPayload?.let { Payload(it) },
                Payload(newPayload),
                JsonBlob(responseBlob)
            )
        }

        // Counts are reported the same way on both paths, even when the data was only stored as a
        // blob; for example, 4 models and 1 deleted uid with overwrite true give SavedCounts(4, 1,
        // true).
        return SavedCounts(response.current.models.size, response.deleted.uids.size, response.overwrite)
    }
}
