/*
 * Processes version-set download responses: it decides emptiness, produces the next sync-token
 * state, and saves each page. Saving branches on the IN_PROJECT_SYNC project flag. When the flag
 * is off, the response is applied at once through a version-set blob applier. When it is on, the
 * whole response is serialized and upserted as a JSON blob together with the previous and new sync
 * states. Both branches report the same counts, taken from the response.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.VersionSetBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.VersionSetSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.VersionSetJson
import kotlinx.serialization.KSerializer

internal class VersionSetDownloadSyncResultManager(
        repository: ProjectObjectRepository
): DownloadSyncResultManager<GGStandardDownloadSyncResponseJson<VersionSetJson, UidObjectJson<VersionSetUid>>,
        SyncTokenSyncStatePayload, ProjectObjectRepository>(repository) {

    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<VersionSetJson, UidObjectJson<VersionSetUid>>> =
            VersionSetResponseSerializer()

    /**
     * An overwrite response with no models and no deletions is still treated as non-empty.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<VersionSetJson, UidObjectJson<VersionSetUid>>): Boolean {
        return response.isEmpty() && !response.overwrite
    }

    /**
     * The new state holds only the response token, and hasMoreData is passed through so the result
     * records whether the server has further pages.
     */
    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<VersionSetJson, UidObjectJson<VersionSetUid>>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<VersionSetJson, UidObjectJson<VersionSetUid>>, SyncTokenSyncStatePayload> =
            DownloadSyncResult.WithNewSyncState(response.hasMoreData, SyncTokenSyncStatePayload(response.nextSyncToken), response)

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<VersionSetJson, UidObjectJson<VersionSetUid>>): SavedCounts {
        // The flag is read on every save, so the branch taken can differ between pages of the same
        // sync.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            VersionSetBlobApplier(objectRepository).saveResponse(response)
        } else {
            // This is null when no version-set state has been stored yet.
            val oldState = objectRepository.internalDownloadSyncStateRepository
                    .fetchSyncState(VersionSetSyncStateSerialization.syncStateKey)
                    ?.payload
                    ?.let { Payload(it) }

            // update to new state
            val newState = PG_JSON.encodeToString(
                    SyncTokenSyncStatePayload.serializer(),
                    SyncTokenSyncStatePayload(response.nextSyncToken)
            ).let { Payload(it) }

            // Both the old and new states go to the blob store together. The stored blob is the
            // full response, re-encoded with the same serializer used to decode it.
            objectRepository.projectSyncBlobsRepository.upsert(
                    BlobIdentifier.VersionSets,
                    oldState,
                    newState,
                    JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // Counts come from the response itself, not from what was written: for example, 4 models
        // and 1 deleted uid give SavedCounts(4, 1, overwrite).
        return SavedCounts(response.current.models.size, response.deleted.uids.size, response.overwrite)
    }
}
