/*
 * Turns each page of the activity-codes key-value download into stored data and a new sync state.
 * resultFromResponse pairs the page with the server's next sync token and its moreData flag, which
 * tells the caller whether to ask for another page. saveResponse stores the page one of two ways,
 * chosen by the in-project-sync feature flag: with the flag off, a blob applier writes the page at
 * once; with it on, the whole page is queued as a JSON blob together with the previous and next
 * sync-state payloads. Both paths return the same counts taken from the page.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleActivityCodesKeyValueBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleActivityCodesKeyValueSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivityCodesKeyValueResponseJson
import kotlinx.serialization.KSerializer

class ScheduleActivityCodesKeyValueDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<ScheduleActivityCodesKeyValueResponseJson, SyncTokenSyncStatePayload, ProjectObjectRepository>(
    objectRepository = repository
){
    /**
     * Besides serving the base class, saveResponse uses this serializer to encode the whole page
     * into the queued JSON blob.
     */
    override val responseSerializer: KSerializer<ScheduleActivityCodesKeyValueResponseJson> =
        ScheduleActivityCodesKeyValueResponseJson.serializer()

    /**
     * Empty only when both lists are empty and moreData and overwrite are false; a page with no
     * items but moreData true is not empty, so paging continues.
     */
    override fun isResponseEmpty(response: ScheduleActivityCodesKeyValueResponseJson): Boolean {
        return response.current.isEmpty() && response.deleted.isEmpty() && !response.moreData && !response.overwrite
    }

    /**
     * The incoming state is ignored. The new state is built only from response.nextSyncToken, so
     * the token the server sends replaces the old one outright.
     */
    override fun resultFromResponse(
        response: ScheduleActivityCodesKeyValueResponseJson,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<ScheduleActivityCodesKeyValueResponseJson, SyncTokenSyncStatePayload> = DownloadSyncResult.WithNewSyncState(
        response.moreData,
        SyncTokenSyncStatePayload(response.nextSyncToken),
        response
    )

    override fun saveResponse(
        response: ScheduleActivityCodesKeyValueResponseJson
    ): SavedCounts {
        // The flag is read on every save, so a change to it applies from the next page onward.
        val isInProjectSyncEnabled = objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)
        if(!isInProjectSyncEnabled) {
            ScheduleActivityCodesKeyValueBlobApplier(objectRepository).saveResponse(response)
        } else {
            // The state stored under this type's key supplies the blob's prior payload. When
            // nothing is stored yet, null is passed.
            val syncState = syncStatePersistence.fetchSyncState(key = ScheduleActivityCodesKeyValueSyncStateSerialization.syncStateKey)
            objectRepository.projectSyncBlobsRepository.upsert(BlobIdentifier.ScheduleActivityCodesKeyValue,
                syncState?.payload?.let { Payload(it) },
                Payload(PG_JSON.encodeToString(SyncTokenSyncStatePayload.serializer(),SyncTokenSyncStatePayload(response.nextSyncToken))),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }
        // The counts come from the page as received, whichever path saved it. For example, 3
        // current items, 1 deleted and overwrite false give SavedCounts(3, 1, false).
        return SavedCounts(response.current.count(), response.deleted.count(), response.overwrite)
    }
}
