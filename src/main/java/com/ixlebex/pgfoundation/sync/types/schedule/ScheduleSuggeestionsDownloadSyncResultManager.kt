/*
 * Handles schedule suggestion responses the same way the schedule result manager handles schedule
 * responses: an emptiness check, a next sync state built from the response token, and saving gated
 * by the project's IN_PROJECT_SYNC flag. With the flag off, ScheduleSuggestionsBlobApplier applies
 * the response. With it on, the encoded response and the previous and next sync-state payloads are
 * upserted under BlobIdentifier.ScheduleSuggestions. The injected sync-state persistence is
 * consulted only on the blob path.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleSuggestionsBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleSuggestionsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleSuggestionResponseJson

import kotlinx.serialization.KSerializer

internal class ScheduleSuggeestionsDownloadSyncResultManager(
        repository: ProjectObjectRepository,
        private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<ScheduleSuggestionResponseJson, SyncTokenSyncStatePayload, ProjectObjectRepository>(repository) {

    /**
     * Also used to encode the whole response into the blob, so the stored JSON has the same shape
     * as the parsed response.
     */
    override val responseSerializer: KSerializer<ScheduleSuggestionResponseJson> = ScheduleSuggestionResponseJson.serializer()

    /**
     * This is empty only if nothing is current, nothing is deleted and moreData and overwrite are
     * false. Empty lists with moreData true still count as non-empty.
     */
    override fun isResponseEmpty(response: ScheduleSuggestionResponseJson): Boolean =
        response.current.isEmpty() && response.deleted.isEmpty() && !response.moreData && !response.overwrite

    /**
     * The passed state is ignored; each page's nextSyncToken fully replaces the stored token, and
     * moreData goes with it unchanged.
     */
    override fun resultFromResponse(response: ScheduleSuggestionResponseJson, state: SyncTokenSyncStatePayload?):
            DownloadSyncResult<ScheduleSuggestionResponseJson, SyncTokenSyncStatePayload> {
        return DownloadSyncResult.WithNewSyncState(response.moreData, SyncTokenSyncStatePayload(response.nextSyncToken), response)
    }

    override fun saveResponse(response: ScheduleSuggestionResponseJson): SavedCounts {
        // Read on every save, so a flag change applies to the next response without rebuilding the
        // manager.
        val inProjectSyncEnabled = objectRepository.projectFeatureFlagsStore
            .booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)
        // Without in-project sync the response is applied directly; otherwise it is stored as a blob
        // together with the previous and the next sync state.
        if (!inProjectSyncEnabled) {
            ScheduleSuggestionsBlobApplier(objectRepository).saveResponse(response)
        } else {
            // Uses ScheduleSuggestionsSyncStateSerialization's key, the same serialization the
            // request manager declares; null when nothing is stored yet.
            val syncState = syncStatePersistence.fetchSyncState(ScheduleSuggestionsSyncStateSerialization.syncStateKey)?.payload
            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.ScheduleSuggestions,
                syncState?.let { Payload(it) },
                Payload(PG_JSON.encodeToString(SyncTokenSyncStatePayload.serializer(), SyncTokenSyncStatePayload(response.nextSyncToken))),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }
        // Reported from the response itself, whichever path ran; e.g. 2 current, 0 deleted and
        // overwrite true give SavedCounts(2, 0, true).
        return SavedCounts(response.current.size, response.deleted.size, response.overwrite)
    }

}
