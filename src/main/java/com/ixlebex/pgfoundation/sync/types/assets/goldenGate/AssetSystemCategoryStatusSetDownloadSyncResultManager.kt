/*
 * Handles downloaded pages of asset category status sets by judging whether a page carries
 * changes, deriving the next sync-token state, and storing the page. On every call, the
 * IN_PROJECT_SYNC project flag picks the storage path. With the flag off,
 * AssetSystemCategoryStatusSetBlobApplier applies the page directly. With it on, the raw page is
 * stored as a JSON blob under BlobIdentifier.AssetSystemCategoryStatusSets, alongside the stored
 * and next sync-state payloads. The stored payload is read under
 * AssetSystemCategoryStatusSetsSyncStateSerialization's key.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetSystemCategoryStatusSetBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.AssetSystemCategoryStatusSetsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetSystemCategoryStatusSetResponseJson

import kotlinx.serialization.KSerializer

internal class AssetSystemCategoryStatusSetDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<AssetSystemCategoryStatusSetResponseJson, SyncTokenQueryParamSyncStatePayload, ProjectObjectRepository>(repository) {
    override val responseSerializer: KSerializer<AssetSystemCategoryStatusSetResponseJson> =
        AssetSystemCategoryStatusSetResponseJson.serializer()

    /**
     * A page is empty only when both lists are empty; moreData is not consulted, so an empty page
     * flagged with more data still counts as empty.
     */
    override fun isResponseEmpty(response: AssetSystemCategoryStatusSetResponseJson) =
        response.current.isEmpty() && response.deleted.isEmpty()

    /**
     * The incoming state is ignored; the next state is built from the page's nextSyncToken, and
     * hasMoreData mirrors the page's moreData.
     */
    override fun resultFromResponse(
        response: AssetSystemCategoryStatusSetResponseJson,
        state: SyncTokenQueryParamSyncStatePayload?
    ): DownloadSyncResult<AssetSystemCategoryStatusSetResponseJson, SyncTokenQueryParamSyncStatePayload> = DownloadSyncResult.WithNewSyncState(
        hasMoreData = response.moreData,
        nextState = SyncTokenQueryParamSyncStatePayload(response.nextSyncToken),
        response = response
    )

    override fun saveResponse(response: AssetSystemCategoryStatusSetResponseJson): SavedCounts {
        // Because the flag is read on every call, the path can differ between pages of the same
        // sync.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            AssetSystemCategoryStatusSetBlobApplier(objectRepository).saveResponse(response)
        } else {
            // prevPayload is the state stored when this runs, or null if none exists yet;
            // nextPayload is the page's token encoded with PG_JSON, so the blob records the token
            // before and after this page.
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.AssetSystemCategoryStatusSets,
                prevPayload = syncStatePersistence.fetchSyncState(AssetSystemCategoryStatusSetsSyncStateSerialization.syncStateKey)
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

        // Both branches report counts taken straight from the page; for example, 2 current and 0
        // deleted entries give SavedCounts(2, 0).
        return SavedCounts(
            newOrUpdatedCount = response.current.count(),
            deletedCount = response.deleted.count(),
        )
    }
}
