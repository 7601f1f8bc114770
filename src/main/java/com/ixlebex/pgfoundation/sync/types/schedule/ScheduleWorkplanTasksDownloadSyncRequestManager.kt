/*
 * Describes the POST request that downloads schedule workplan tasks for one project, with a body
 * that carries the saved sync token when there is one.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleWorkplanTasksSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.serializer

internal class ScheduleWorkplanTasksDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {

    /**
     * ScheduleWorkplanTasksDownloadSyncResultManager reads this same serialization's syncStateKey,
     * so the request side and the result side use one stored token, and the base class is given
     * internalDownloadSyncStateRepository as its store.
     */
    override val syncStateSerialization = ScheduleWorkplanTasksSyncStateSerialization

    /**
     * The environment's serviceSuffix is spliced into the schedule service segment and projectUid
     * into the project segment, ending in the sync:tasks action.
     */
    override val path = "/construction/schedule${environment.serviceSuffix}/v1/projects/$projectUid/sync:tasks"

    override val host = APIHost.FORGE

    override val requestMethod = Request.Method.POST

    /**
     * With no saved state the body is an empty JSON object; otherwise it is the
     * SyncTokenSyncStatePayload encoded with PG_JSON.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?) =
        state?.let { PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), it) } ?: "{}"

    /**
     * Tags the operation with DownloadTask.SCHEDULE_WORKPLAN_TASKS.
     */
    override fun operationData() = OperationDataFactory.newInstance(DownloadTask.SCHEDULE_WORKPLAN_TASKS)
}
