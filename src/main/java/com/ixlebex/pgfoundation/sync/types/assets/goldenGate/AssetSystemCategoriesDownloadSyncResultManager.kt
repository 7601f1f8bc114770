/*
 * Handles downloaded pages of system asset categories by deciding whether a page carries changes,
 * turning each page into the next sync-token state, and storing it. Storage is chosen on every
 * call by the IN_PROJECT_SYNC project flag. With the flag off, AssetSystemCategoryBlobApplier
 * applies the page directly. With it on, the raw page is stored as a JSON blob under
 * BlobIdentifier.AssetSystemCategories, together with the previous and next sync-state payloads.
 * The previous payload is read under the same AssetSystemCategoriesSyncStateSerialization key that
 * the request manager uses.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetSystemCategoryBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.AssetSystemCategoriesSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetSystemCategoryResponseJson

import kotlinx.serialization.KSerializer

internal class AssetSystemCategoriesDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<AssetSystemCategoryResponseJson, SyncTokenQueryParamSyncStatePayload, ProjectObjectRepository>(repository) {
    override val responseSerializer: KSerializer<AssetSystemCategoryResponseJson> =
        AssetSystemCategoryResponseJson.serializer()

    /**
     * Empty means no current and no deleted entries and no overwrite; moreData is not checked.
     */
    override fun isResponseEmpty(response: AssetSystemCategoryResponseJson) =
        response.current.isEmpty() && response.deleted.isEmpty() && !response.overwrite

    /**
     * The passed-in state is unused; hasMoreData and the next token both come from the page, so
     * the token in one page drives the request for the next.
     */
    override fun resultFromResponse(
        response: AssetSystemCategoryResponseJson,
        state: SyncTokenQueryParamSyncStatePayload?
    ): DownloadSyncResult<AssetSystemCategoryResponseJson, SyncTokenQueryParamSyncStatePayload> = DownloadSyncResult.WithNewSyncState(
        hasMoreData = response.moreData,
        nextState = SyncTokenQueryParamSyncStatePayload(response.nextSyncToken),
        response = response
    )

    override fun saveResponse(response: AssetSystemCategoryResponseJson): SavedCounts {
        // The flag is checked per call, so consecutive pages of one sync can take different
        // storage paths.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            AssetSystemCategoryBlobApplier(objectRepository).saveResponse(response)
        } else {
            // prevPayload wraps whatever state is stored at this moment, or is null on a first
            // sync; nextPayload is the page's nextSyncToken serialized with PG_JSON.
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.AssetSystemCategories,
                prevPayload = syncStatePersistence.fetchSyncState(AssetSystemCategoriesSyncStateSerialization.syncStateKey)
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

        // The counts ignore overwrite: a page with overwrite set and both lists empty is not
        // treated as empty, yet it reports SavedCounts(0, 0).
        return SavedCounts(
            newOrUpdatedCount = response.current.count(),
            deletedCount = response.deleted.count(),
        )
    }
}
