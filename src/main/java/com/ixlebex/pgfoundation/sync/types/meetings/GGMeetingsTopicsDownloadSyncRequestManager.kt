/*
 * Describes the request for syncing meeting topics: a POST to the project's topics sync endpoint
 * whose JSON body carries the stored sync token, tagged with the topics download task for
 * operation data.
 */
package com.ixlebex.pgfoundation.sync.types.meetings

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.MeetingsTopicsSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal class GGMeetingsTopicsDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenQueryParamSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    /**
     * This object's syncStateKey is also the key GGMeetingsTopicsDownloadSyncResultManager uses to
     * fetch the current state, so both sides share one stored topics state.
     */
    override val syncStateSerialization: MeetingsTopicsSyncStateSerialization
        get() = MeetingsTopicsSyncStateSerialization
    /**
     * The environment's serviceSuffix is inserted right after meetings. For example, suffix S and
     * project p1 give /bim360/meetingsS/v1/projects/p1/topics:sync.
     */
    override val path: String = "/bim360/meetings${environment.serviceSuffix}/v1/projects/$projectUid/topics:sync"
    override val host: APIHost = APIHost.FORGE
    override val requestMethod: Request.Method = Request.Method.POST


    /**
     * The state travels in the POST body, not in query parameters. When state is null, the literal
     * {} is sent, so a body is always present.
     */
    override fun requestBody(state: SyncTokenQueryParamSyncStatePayload?): String? {
        return state?.let {
            PG_JSON.encodeToString(serializer(), it)
        } ?: "{}"
    }

    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.GG_MEETINGS_TOPICS)
    }
}
