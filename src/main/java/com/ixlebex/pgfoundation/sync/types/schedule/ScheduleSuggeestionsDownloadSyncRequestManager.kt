/*
 * Describes the request that downloads schedule suggestions: a POST to the Forge host at the
 * update-requests sync endpoint, with the body built from the stored sync token. It matches the
 * schedule request manager except for the task, the state serialization and the path.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleSuggestionsSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.serializer

internal class ScheduleSuggeestionsDownloadSyncRequestManager(
        projectUid: ProjectUid,
        repository: ProjectObjectRepository,
        environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    /**
     * Must be the same serialization the suggestions result manager reads from while saving,
     * ScheduleSuggestionsSyncStateSerialization.
     */
    override val syncStateSerialization = ScheduleSuggestionsSyncStateSerialization

    override fun operationData(): OperationData =
            OperationDataFactory.newInstance(DownloadTask.SCHEDULE_SUGGESTIONS)

    /**
     * Evaluated once at construction; only the final segment, sync:update-requests, differs from
     * the schedule path.
     */
    override val path: String = "/construction/schedule${environment.serviceSuffix}/v1/projects/$projectUid/sync:update-requests"

    override val host: APIHost = APIHost.FORGE

    override val requestMethod: Request.Method = Request.Method.POST

    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        // A null state, as before the first suggestions sync, sends an empty JSON object instead
        // of a token.
        return state?.let { PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), it) } ?: "{}"
    }

}
