/*
 * Describes the POST request that downloads meeting assignees for one project, with the path built
 * from the Forge environment's service suffix and the project uid. Sync state lives in the
 * repository's internal download sync state store. The request body is that state serialized as
 * JSON.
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
import com.ixlebex.pgfoundation.sync_internal.sync.MeetingsAssigneesSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

internal class GGMeetingsAssigneesDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenQueryParamSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    override val syncStateSerialization = MeetingsAssigneesSyncStateSerialization
    /**
     * Path has the form /bim360/meetings<suffix>/v1/projects/<projectUid>/assignees:sync.
     */
    override val path: String = "/bim360/meetings${environment.serviceSuffix}/v1/projects/$projectUid/assignees:sync"
    override val host = APIHost.FORGE
    override val requestMethod = Request.Method.POST

    override fun operationData(): OperationData =
        OperationDataFactory.newInstance(DownloadTask.GG_MEETINGS_ASSIGNEES)

    /**
     * A null state sends "{}". Otherwise the full query-param payload is encoded into the body
     * with PG_JSON.
     */
    override fun requestBody(state: SyncTokenQueryParamSyncStatePayload?): String =
        state?.let { PG_JSON.encodeToString(it) } ?: "{}"
}
