/*
 * Describes the POST request that downloads schedule activities for one project, page by page,
 * using a sync token. The base request manager is given the repository's internal download sync
 * state store. This class supplies the activities state serialization, the endpoint, and the way a
 * stored token payload becomes the request body.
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
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleActivitiesSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.encodeToString

internal class ScheduleActivitiesDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    override val syncStateSerialization: ScheduleActivitiesSyncStateSerialization = ScheduleActivitiesSyncStateSerialization

    /**
     * The service suffix is attached directly after the schedule segment, and the project uid
     * comes right before the sync:activities action.
     */
    override val path: String = "/construction/schedule${environment.serviceSuffix}/v1/projects/" +
            "$projectUid/sync:activities"
    override val host: APIHost = APIHost.FORGE
    override val requestMethod: Request.Method = Request.Method.POST

    /**
     * With no stored payload the body is an empty JSON object. Otherwise it is the JSON encoding
     * of the stored sync token payload, the same type that resultFromResponse in the matching
     * result manager produces.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        if (state != null) {
            PG_JSON.encodeToString(state)?.let { return it }
        }
        return "{}"
    }

    /**
     * Tags the operation with the schedule activities download task.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(
        DownloadTask.SCHEDULE_ACTIVITIES
    )
}
