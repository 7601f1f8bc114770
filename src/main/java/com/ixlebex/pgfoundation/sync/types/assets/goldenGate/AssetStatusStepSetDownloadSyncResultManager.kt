/*
 * Handles downloaded pages of asset status step sets by deciding whether a page carries changes,
 * turning each page into the next sync-token state, and storing it. Storage takes one of two
 * paths, chosen on every call by the project's IN_PROJECT_SYNC flag. With the flag off, the page
 * is applied at once through AssetStatusSetBlobApplier. With it on, the raw page is stored as a
 * JSON blob along with the previous and next sync-state payloads. The previous payload is read
 * from the injected SyncStatePersistence under AssetStatusSetSyncStateSerialization's key.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetStatusSetBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.AssetStatusSetSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetStatusStepSetResponseJson

import kotlinx.serialization.KSerializer

internal class AssetStatusStepSetDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<AssetStatusStepSetResponseJson, SyncTokenQueryParamSyncStatePayload, ProjectObjectRepository>(repository) {
    override val responseSerializer: KSerializer<AssetStatusStepSetResponseJson> =
        AssetStatusStepSetResponseJson.serializer()

    /**
     * moreData plays no part here: a page with both lists empty counts as empty even when the
     * server says more data follows.
     */
    override fun isResponseEmpty(response: AssetStatusStepSetResponseJson) =
        response.current.isEmpty() && response.deleted.isEmpty()

    /**
     * The incoming state is ignored and the next state always comes from the page, so a page
     * carrying token T yields SyncTokenQueryParamSyncStatePayload(T) whatever token requested it.
     */
    override fun resultFromResponse(
        response: AssetStatusStepSetResponseJson,
        state: SyncTokenQueryParamSyncStatePayload?
    ): DownloadSyncResult<AssetStatusStepSetResponseJson, SyncTokenQueryParamSyncStatePayload> = DownloadSyncResult.WithNewSyncState(
        hasMoreData = response.moreData,
        nextState = SyncTokenQueryParamSyncStatePayload(response.nextSyncToken),
        response = response
    )

    override fun saveResponse(response: AssetStatusStepSetResponseJson): SavedCounts {
        // The flag is read on every call, so the storage path can change between pages of the same
        // sync.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            AssetStatusSetBlobApplier(objectRepository).saveResponse(response)
        } else {
            // prevPayload is the state stored when this runs, wrapped as a Payload, or null when
            // nothing is stored yet; nextPayload is this page's token encoded with PG_JSON.
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.AssetStatusSet,
                prevPayload = syncStatePersistence.fetchSyncState(AssetStatusSetSyncStateSerialization.syncStateKey)
                    ?.payload
                    ?.let(::Payload),
                nextPayload = Payload(
                    PG_JSON.encodeToString(
                        serializer = SyncTokenQueryParamSyncStatePayload.serializer(),
                        value = SyncTokenQueryParamSyncStatePayload(syncToken = response.nextSyncToken)
                    )
                ),
                blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // Counts come from the page itself on both branches; for example, 3 current and 1 deleted
        // entries give SavedCounts(3, 1).
        return SavedCounts(
            newOrUpdatedCount = response.current.count(),
            deletedCount = response.deleted.count(),
        )
    }
}
