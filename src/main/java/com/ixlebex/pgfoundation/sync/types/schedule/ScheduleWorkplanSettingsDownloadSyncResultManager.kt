/*
 * Turns each downloaded page of schedule workplan settings into the next sync token and saves the
 * page. The download operation calls isResponseEmpty, resultFromResponse and saveResponse on each
 * response. The IN_PROJECT_SYNC project flag decides how a page is saved. With the flag off, the
 * page is applied at once through ScheduleWorkplanSettingsBlobApplier. With the flag on, it is
 * queued as a JSON blob together with the previous and next sync-state payloads.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleWorkplanSettingsBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleWorkplanSettingsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleWorkplanSettingsResponseJson

internal class ScheduleWorkplanSettingsDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<ScheduleWorkplanSettingsResponseJson, SyncTokenSyncStatePayload, ProjectObjectRepository>(
    repository
) {

    override val responseSerializer = ScheduleWorkplanSettingsResponseJson.serializer()

    /**
     * A page counts as empty only when it has no current or deleted items, asks for no further
     * page and is not an overwrite, so a page with no items but moreData true is still handled.
     */
    override fun isResponseEmpty(response: ScheduleWorkplanSettingsResponseJson): Boolean {
        return response.current.isEmpty() &&
                response.deleted.isEmpty() &&
                !response.moreData &&
                !response.overwrite
    }

    override fun resultFromResponse(
        response: ScheduleWorkplanSettingsResponseJson,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<ScheduleWorkplanSettingsResponseJson, SyncTokenSyncStatePayload> {
        // The state argument is not read; the next state wraps response.nextSyncToken, and
        // hasMoreData copies response.moreData so the caller knows whether to request another
        // page.
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.moreData,
            nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
            response = response
        )
    }

    override fun saveResponse(response: ScheduleWorkplanSettingsResponseJson): SavedCounts {
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.IN_PROJECT_SYNC
            )
        ) {
            ScheduleWorkplanSettingsBlobApplier(objectRepository).saveResponse(response)
        } else {
            // Holds the state stored under the settings sync-state key, or null when none is
            // stored yet; in that case upsert gets a null previous payload next to the new token
            // payload.
            val existingState = syncStatePersistence.fetchSyncState(
                ScheduleWorkplanSettingsSyncStateSerialization.syncStateKey
            )
            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.ScheduleWorkplanSettings,
                existingState?.payload?.let { Payload(it) },
                Payload(
                    PG_JSON.encodeToString(
                        SyncTokenSyncStatePayload.serializer(),
                        SyncTokenSyncStatePayload(response.nextSyncToken)
                    )
                ),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }
        // Counts come from the page itself in both branches, e.g. 4 current and 2 deleted items
        // give newOrUpdatedCount 4 and deletedCount 2 even if the page was only queued.
        return SavedCounts(
            newOrUpdatedCount = response.current.size,
            deletedCount = response.deleted.size,
            overwrite = response.overwrite
        )
    }
}
