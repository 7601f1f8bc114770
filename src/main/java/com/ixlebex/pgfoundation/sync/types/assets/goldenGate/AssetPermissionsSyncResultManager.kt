/*
 * Handles pages from the asset permissions download sync. It decides emptiness while taking the
 * overwrite flag into account, and builds the next state from nextSyncToken. It stores each page
 * either through AssetPermissionsBlobApplier or as a JSON blob, chosen by the IN_PROJECT_SYNC
 * flag. Unlike the other result managers, it reads stored state through an injected
 * SyncStatePersistence.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetPermissionsBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.AssetPermissionsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.AssetPermissionResponseJson

import kotlinx.serialization.KSerializer

/**
 * syncStatePersistence is used only to fetch the previous state for the blob upsert.
 */
class AssetPermissionsSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<AssetPermissionResponseJson, SyncTokenQueryParamSyncStatePayload, ProjectObjectRepository>(repository) {
    /**
     * Empty only when both current and deleted are empty and overwrite is false, so a page
     * holding only deletions is still saved.
     */
    override fun isResponseEmpty(response: AssetPermissionResponseJson): Boolean {
        // A page with empty lists but overwrite true is not empty, so it is still passed on to
        // saveResponse.
        return response.current.isEmpty() && response.deleted.isEmpty() && !response.overwrite
    }

    /**
     * moreData sets whether another page follows, and the next state holds only nextSyncToken.
     */
    override fun resultFromResponse(response: AssetPermissionResponseJson, state: SyncTokenQueryParamSyncStatePayload?): DownloadSyncResult<AssetPermissionResponseJson, SyncTokenQueryParamSyncStatePayload> {
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.moreData,
            nextState = SyncTokenQueryParamSyncStatePayload(response.nextSyncToken),
            response = response
        )
    }

    override fun saveResponse(response: AssetPermissionResponseJson): SavedCounts {
        // Flag off sends the page to the blob applier; flag on stores it as a raw blob for later
        // processing.
        if(!this.objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(flag = IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            AssetPermissionsBlobApplier(objectRepository = this.objectRepository).saveResponse(
                response = response
            )
        } else {
            // Fetched before the upsert so the blob records the token that was current when this
            // page was requested, or null if none was stored.
            val existingState = this.syncStatePersistence.fetchSyncState(
                key = AssetPermissionsSyncStateSerialization.syncStateKey
            )

            // The blob is the full response encoded with responseSerializer, keyed by
            // AssetPermissions with the previous and next sync-state payloads.
            this.objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.AssetPermissions,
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

        // overwrite is passed through so callers see it alongside the counts; for 0 current, 0
        // deleted and overwrite true, the result is (0, 0, true).
        return SavedCounts(
            newOrUpdatedCount = response.current.count(),
            deletedCount = response.deleted.count(),
            overwrite = response.overwrite
        )
    }

    /**
     * Returns the KSerializer implementation needed to encode and decode the server response.
     */
    override val responseSerializer: KSerializer<AssetPermissionResponseJson> = AssetPermissionResponseJson.serializer()
}
