/*
 * Turns a root cause sync response into saved data and the next sync state. Each response holds
 * root causes and their categories, and each of these has a current list and a deleted list. The
 * response counts as empty only when all four lists are empty. Every result carries a new state
 * built from the response's next sync token and its hasMore flag, whatever the previous state was.
 * Saving passes each list pair to its own repository and returns the counts.
 */
package com.ixlebex.pgfoundation.sync.types.taskRootCause

import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.task.RootCauseSyncResponseJson

import kotlinx.serialization.KSerializer

internal class RootCauseDownloadSyncResultManager(
    repository: ProjectObjectRepository
) : DownloadSyncResultManager<RootCauseSyncResponseJson, RootCauseSyncStatePayload, ProjectObjectRepository>(repository) {

    override val responseSerializer: KSerializer<RootCauseSyncResponseJson> = RootCauseSyncResponseJson.serializer()

    override fun isResponseEmpty(response: RootCauseSyncResponseJson): Boolean {
        return response.rootCauseCategories.current.isEmpty()
            && response.rootCauses.current.isEmpty()
            && response.rootCauseCategories.deleted.isEmpty()
            && response.rootCauses.deleted.isEmpty()
    }

    override fun resultFromResponse(
        response: RootCauseSyncResponseJson,
        state: RootCauseSyncStatePayload?
    ): DownloadSyncResult<RootCauseSyncResponseJson, RootCauseSyncStatePayload> {
        return DownloadSyncResult.WithNewSyncState(
            response.hasMore,
            RootCauseSyncStatePayload(response.nextSyncToken),
            response
        )
    }

    override fun saveResponse(response: RootCauseSyncResponseJson): SavedCounts {
        objectRepository.internalTaskRootCauseRepository.syncWithServer(response.rootCauses)
        objectRepository.internalTaskRootCauseCategoryRepository.syncWithServer(response.rootCauseCategories)

        // The counts add up both kinds. For example, 3 current root causes and 2 current
        // categories give 5 saved, and the deleted lists add up the same way.
        return SavedCounts(
            response.rootCauses.current.size + response.rootCauseCategories.current.size,
            response.rootCauses.deleted.size + response.rootCauseCategories.deleted.size
        )
    }
}
