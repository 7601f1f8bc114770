/*
 * Describes the request that downloads schedule workplan handoffs: a POST to the Forge host at the
 * handoffs sync endpoint, with the body taken from the stored sync token. Its state is kept
 * through ScheduleWorkplanHandoffsSyncStateSerialization in the repository's download sync-state
 * store.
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
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleWorkplanHandoffsSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.serializer

internal class ScheduleWorkplanHandoffsDownloadSyncRequestManager(
        projectUid: ProjectUid,
        repository: ProjectObjectRepository,
        environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    override val syncStateSerialization = ScheduleWorkplanHandoffsSyncStateSerialization

    override fun operationData(): OperationData =
            OperationDataFactory.newInstance(DownloadTask.SCHEDULE_WORKPLAN_HANDOFFS)

    /**
     * Fixed at construction; e.g. suffix S and project P give
     * /construction/scheduleS/v1/projects/P/sync:handoffs.
     */
    override val path: String = "/construction/schedule${environment.serviceSuffix}/v1/projects/$projectUid/sync:handoffs"

    override val host: APIHost = APIHost.FORGE

    override val requestMethod: Request.Method = Request.Method.POST

    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        // Without a stored state the body is an empty JSON object; with one, it is the serialized
        // SyncTokenSyncStatePayload.
        return state?.let { PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), it) } ?: "{}"
    }
}
