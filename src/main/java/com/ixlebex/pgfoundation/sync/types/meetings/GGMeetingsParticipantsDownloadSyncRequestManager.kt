/*
 * Builds the meeting participants download sync request, which is a POST to the FORGE host at a
 * project-scoped participants:sync path. Its JSON body is the stored token payload, or an empty
 * object when there is none. State lives in the project's internal download sync state repository
 * under MeetingsParticipantsSyncStateSerialization, separate from the meetings and items
 * serializations.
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
import com.ixlebex.pgfoundation.sync_internal.sync.MeetingsParticipantsSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal class GGMeetingsParticipantsDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenQueryParamSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {

    override val syncStateSerialization = MeetingsParticipantsSyncStateSerialization

    /**
     * The service suffix is appended directly after "meetings" with no separator added here, and
     * the project uid is inserted through its string form.
     */
    override val path = "/bim360/meetings" +
        "${environment.serviceSuffix}/" +
        "v1/projects/$projectUid/participants:sync"

    override val host = APIHost.FORGE

    override val requestMethod = Request.Method.POST

    /**
     * Tags the request with DownloadTask.GG_MEETINGS_PARTICIPANTS.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.GG_MEETINGS_PARTICIPANTS)

    /**
     * A null state gives "{}". Otherwise the SyncTokenQueryParamSyncStatePayload is encoded into
     * the POST body with PG_JSON.
     */
    override fun requestBody(state: SyncTokenQueryParamSyncStatePayload?): String {
        state?.let { return PG_JSON.encodeToString(serializer<SyncTokenQueryParamSyncStatePayload>(), it) }
        return "{}"
    }
}
