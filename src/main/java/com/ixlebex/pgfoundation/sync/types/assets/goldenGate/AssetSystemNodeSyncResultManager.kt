/*
 * Handles each downloaded page of asset system nodes. It decides whether the page is empty, turns
 * it into a result that carries the next sync token and the more-data flag, and stores it. A
 * project feature flag picks how the page is stored: either through the nodes blob applier, or as
 * a raw JSON blob upserted together with the previous and next sync payloads.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetSystemNodesBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.AnyDownloadSyncState
import com.ixlebex.pgfoundation.sync_internal.sync.AssetSystemNodesSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetSystemNodeResponseJson
import kotlinx.serialization.KSerializer

internal class AssetSystemNodeSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence,
) : DownloadSyncResultManager<AssetSystemNodeResponseJson, SyncTokenQueryParamSyncStatePayload, ProjectObjectRepository>(repository) {
    override val responseSerializer: KSerializer<AssetSystemNodeResponseJson> = AssetSystemNodeResponseJson.serializer()

    /**
     * Emptiness looks at current and deleted items and at overwrite. moreData is ignored, so a
     * non-overwrite page with both lists empty counts as empty even if it says more data follows.
     */
    override fun isResponseEmpty(response: AssetSystemNodeResponseJson): Boolean = response.current.isEmpty() && response.deleted.isEmpty() && !response.overwrite

    /**
     * The incoming state is not used, and the new state is built only from nextSyncToken. moreData
     * goes into the result as it is.
     */
    override fun resultFromResponse(
        response: AssetSystemNodeResponseJson,
        state: SyncTokenQueryParamSyncStatePayload?,
    ): DownloadSyncResult<AssetSystemNodeResponseJson, SyncTokenQueryParamSyncStatePayload> {
        return DownloadSyncResult.WithNewSyncState(
            response.moreData,
            SyncTokenQueryParamSyncStatePayload(response.nextSyncToken),
            response,
        )
    }

    override fun saveResponse(response: AssetSystemNodeResponseJson): SavedCounts {
        // When IN_PROJECT_SYNC is false for this project, the page goes straight to the blob
        // applier.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            AssetSystemNodesBlobApplier(objectRepository).saveResponse(response)
        } else {
            // A null state, or a state with a null payload, gives a null prevPayload below.
            val currentSyncState: AnyDownloadSyncState? = syncStatePersistence.fetchSyncState(
                AssetSystemNodesSyncStateSerialization.syncStateKey,
            )

            // The next payload is the JSON of a state built from the page's nextSyncToken, which
            // matches what resultFromResponse returns. The blob is the whole response encoded with
            // responseSerializer, so the same serializer can read it back.
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.AssetSystemNodes,
                prevPayload = currentSyncState?.payload?.let { Payload(it) },
                nextPayload = Payload(
                    PG_JSON.encodeToString(
                        SyncTokenQueryParamSyncStatePayload.serializer(),
                        SyncTokenQueryParamSyncStatePayload(response.nextSyncToken),
                    ),
                ),
                blob = JsonBlob(
                    PG_JSON.encodeToString(responseSerializer, response),
                ),
            )
        }

        // Both routes give the same counts. For example, 3 current, 1 deleted and overwrite false
        // gives SavedCounts(3, 1, false).
        return SavedCounts(response.current.size, response.deleted.size, response.overwrite)
    }
}
