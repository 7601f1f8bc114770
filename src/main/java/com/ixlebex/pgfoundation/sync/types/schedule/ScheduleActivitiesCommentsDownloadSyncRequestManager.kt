/*
 * Describes the POST request that downloads schedule activity comments for one project, page by
 * page, using a sync token. The base request manager is given the repository's internal download
 * sync state store. This class supplies the comments state serialization, the endpoint, and the
 * way a stored token payload becomes the request body.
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
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleActivitiesCommentsSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.encodeToString

internal class ScheduleActivitiesCommentsDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    override val syncStateSerialization: ScheduleActivitiesCommentsSyncStateSerialization = ScheduleActivitiesCommentsSyncStateSerialization

    /**
     * The environment's service suffix is joined to the schedule segment with no separator, and
     * the project uid comes right before the sync:comments action.
     */
    override val path: String = "/construction/schedule${environment.serviceSuffix}/v1/projects/" +
            "$projectUid/sync:comments"
    override val host: APIHost = APIHost.FORGE
    override val requestMethod: Request.Method = Request.Method.POST

    /**
     * A null state means no token payload is stored for this sync yet, so an empty JSON object is
     * sent in place of a token. Otherwise the stored payload is sent as its JSON encoding.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        if (state != null) {
            PG_JSON.encodeToString(state)?.let { return it }
        }
        return "{}"
    }

    /**
     * Tags the operation with the schedule activities comments download task.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(
        DownloadTask.SCHEDULE_ACTIVITIES_COMMENTS
    )
}
