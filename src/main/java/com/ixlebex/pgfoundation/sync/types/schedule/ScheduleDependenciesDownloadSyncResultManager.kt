/*
 * Turns each page of the schedule dependencies download into stored data and a new sync state.
 * resultFromResponse pairs the page with the server's next sync token and its moreData flag, which
 * tells the caller whether to ask for another page. saveResponse checks the in-project-sync flag:
 * with the flag off, a blob applier writes the page directly; with it on, the page is queued as a
 * JSON blob with the previous and next sync-state payloads. Both paths return the same counts
 * taken from the page.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleDependenciesBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleDependenciesSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleDependenciesResponseJson
import kotlinx.serialization.KSerializer

class ScheduleDependenciesDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<ScheduleDependenciesResponseJson, SyncTokenSyncStatePayload, ProjectObjectRepository>(
    objectRepository = repository
){
    override val responseSerializer: KSerializer<ScheduleDependenciesResponseJson> =
        ScheduleDependenciesResponseJson.serializer()

    /**
     * A page counts as empty only when it has no items and both moreData and overwrite are false.
     * An empty page that still reports moreData or overwrite is therefore not treated as empty.
     */
    override fun isResponseEmpty(response: ScheduleDependenciesResponseJson): Boolean {
        return response.current.isEmpty() && response.deleted.isEmpty() && !response.moreData && !response.overwrite
    }

    /**
     * The old state is not used. The new state holds only response.nextSyncToken.
     */
    override fun resultFromResponse(
        response: ScheduleDependenciesResponseJson,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<ScheduleDependenciesResponseJson, SyncTokenSyncStatePayload> = DownloadSyncResult.WithNewSyncState(
        response.moreData,
        SyncTokenSyncStatePayload(response.nextSyncToken),
        response
    )

    override fun saveResponse(
        response: ScheduleDependenciesResponseJson
    ): SavedCounts {
        // The flag is read again for each page saved.
        val isInProjectSyncEnabled = objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)
        if(!isInProjectSyncEnabled) {
            ScheduleDependenciesBlobApplier(objectRepository).saveResponse(response)
        } else {
            // The stored state's payload becomes the blob's prior payload, or null when no state
            // has been saved yet. The next payload encodes the same token-only state that
            // resultFromResponse builds.
            val syncState = syncStatePersistence.fetchSyncState(key = ScheduleDependenciesSyncStateSerialization.syncStateKey)
            objectRepository.projectSyncBlobsRepository.upsert(BlobIdentifier.ScheduleDependencies,
                syncState?.payload?.let { Payload(it) },
                Payload(PG_JSON.encodeToString(SyncTokenSyncStatePayload.serializer(),SyncTokenSyncStatePayload(response.nextSyncToken))),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }
        // The counts describe the page itself, whichever path stored it. For example, 2 current
        // items, no deleted ones and overwrite true give SavedCounts(2, 0, true).
        return SavedCounts(response.current.count(), response.deleted.count(), response.overwrite)
    }
}
