/*
 * Handles pages from the asset custom attribute category download sync, one page at a time. It
 * decides whether a page is empty, turns the page's nextSyncToken and moreData into the next sync
 * state, and stores the page. The IN_PROJECT_SYNC project flag picks how a page is stored. When it
 * is off, the page goes to AssetCustomAttributeCategoryBlobApplier. When it is on, the page is
 * written as a JSON blob keyed by the stored and new sync-state payloads.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetCustomAttributeCategoryBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.AssetCustomAttributeCategorySyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetCustomAttributeCategoryResponseJson

import kotlinx.serialization.KSerializer

/**
 * Reads the feature flag store, sync-state repository and blob repository through
 * objectRepository, which the base class holds.
 */
class AssetCustomAttributeCategoryDownloadSyncResultManager(
    repository: ProjectObjectRepository,
):
    DownloadSyncResultManager<AssetCustomAttributeCategoryResponseJson, SyncTokenQueryParamSyncStatePayload, ProjectObjectRepository>(
        repository
    )
{
    /**
     * A page counts as empty only when it has no current items and no deleted items.
     */
    override fun isResponseEmpty(response: AssetCustomAttributeCategoryResponseJson): Boolean {
        return response.current.isEmpty() && response.deleted.isEmpty()
    }

    /**
     * The next state wraps only response.nextSyncToken, and moreData decides whether another page
     * is requested.
     */
    override fun resultFromResponse(
        response: AssetCustomAttributeCategoryResponseJson,
        state: SyncTokenQueryParamSyncStatePayload?
    ): DownloadSyncResult<AssetCustomAttributeCategoryResponseJson, SyncTokenQueryParamSyncStatePayload> {
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.moreData,
            nextState = SyncTokenQueryParamSyncStatePayload(response.nextSyncToken),
            response = response
        )
    }

    /**
     * Counts come from the response in both branches, so a page with 3 current and 1 deleted items
     * reports 3 new or updated and 1 deleted either way.
     */
    override fun saveResponse(response: AssetCustomAttributeCategoryResponseJson): SavedCounts {
        // The flag is read on every save, so a flag change takes effect on the next page.
        if(!this.objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(flag = IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            AssetCustomAttributeCategoryBlobApplier(objectRepository = this.objectRepository).saveResponse(
                response = response
            )
        } else {
            // Reads the state stored under this type's key before the upsert, so prevPayload
            // reflects the token that produced this page.
            val existingState = this.objectRepository.internalDownloadSyncStateRepository.fetchSyncState(
                key = AssetCustomAttributeCategorySyncStateSerialization.syncStateKey
            )

            // prevPayload is null when no state was stored yet, as on a first sync. nextPayload is
            // the new token serialized with PG_JSON. The whole response is encoded with
            // responseSerializer.
            this.objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.AssetCustomAttributeCategories,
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

        // SavedCounts here carries no overwrite value, unlike the permissions result manager.
        return SavedCounts(
            newOrUpdatedCount = response.current.count(),
            deletedCount = response.deleted.count()
        )
    }

    /**
     * Also used in saveResponse to encode the page as the JSON blob.
     */
    override val responseSerializer: KSerializer<AssetCustomAttributeCategoryResponseJson> =
        AssetCustomAttributeCategoryResponseJson.serializer()
}
