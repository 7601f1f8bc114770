/*
 * Builds the meeting items download sync request, which is a POST to the FORGE host at a
 * project-scoped items:sync path. Its JSON body is the stored token payload, or an empty object
 * when there is none. State is kept in the project's internal download sync state repository under
 * MeetingsItemsSyncStateSerialization. The items result manager uses that same serialization's key
 * to read the state it records alongside each blob.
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
import com.ixlebex.pgfoundation.sync_internal.sync.MeetingsItemsSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal class GGMeetingsItemsDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenQueryParamSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {

    override val syncStateSerialization = MeetingsItemsSyncStateSerialization

    /**
     * The service suffix is appended right after "meetings" with no separator added here, and the
     * project uid is inserted through its string form.
     */
    override val path = "/bim360/meetings" +
        "${environment.serviceSuffix}/" +
        "v1/projects/$projectUid/items:sync"

    override val host = APIHost.FORGE

    override val requestMethod = Request.Method.POST

    /**
     * Tags the request with DownloadTask.GG_MEETINGS_ITEMS.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.GG_MEETINGS_ITEMS)

    /**
     * The stored SyncTokenQueryParamSyncStatePayload is sent as the JSON body, not as a query
     * parameter. A null state gives "{}".
     */
    override fun requestBody(state: SyncTokenQueryParamSyncStatePayload?): String {
        state?.let { return PG_JSON.encodeToString(serializer<SyncTokenQueryParamSyncStatePayload>(), it) }
        return "{}"
    }
}
