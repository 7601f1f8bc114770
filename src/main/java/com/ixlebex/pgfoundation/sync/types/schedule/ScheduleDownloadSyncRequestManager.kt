/*
 * Describes the request that downloads a project's schedule changes: a POST to the Forge host
 * whose body carries the stored sync token. Sync state goes through ScheduleSyncStateSerialization
 * and the repository's download sync-state store, which is handed to the base class.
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
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.serializer

internal class ScheduleDownloadSyncRequestManager(
        projectUid: ProjectUid,
        repository: ProjectObjectRepository,
        environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    override val syncStateSerialization = ScheduleSyncStateSerialization

    override fun operationData(): OperationData =
            OperationDataFactory.newInstance(DownloadTask.SCHEDULE)

    /**
     * Built once at construction from the environment's service suffix and the project uid, e.g.
     * suffix S and project P give /construction/scheduleS/v1/projects/P/sync:schedules.
     */
    override val path: String = "/construction/schedule${environment.serviceSuffix}/v1/projects/$projectUid/sync:schedules"

    override val host: APIHost = APIHost.FORGE

    override val requestMethod: Request.Method = Request.Method.POST

    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        // With no stored state, as before the first schedule sync, the body is an empty JSON
        // object; otherwise it is the serialized token payload.
        return state?.let { PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), it) } ?: "{}"
    }

}
