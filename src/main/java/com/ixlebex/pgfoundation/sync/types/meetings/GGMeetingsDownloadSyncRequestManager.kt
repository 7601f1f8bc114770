/*
 * Builds the meetings download sync request, which is a POST to the FORGE host at a project-scoped
 * meetings:sync path. Its JSON body is the stored sync token payload, or an empty object when
 * there is none. The base class gets the project's internal download sync state repository.
 * GGMeetingsSyncStateSerialization supplies the key that the meetings result manager also uses to
 * read the persisted state.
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
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.GGMeetingsSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal class GGMeetingsDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) :
    DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
        repository.internalDownloadSyncStateRepository
    ) {

    override val syncStateSerialization = GGMeetingsSyncStateSerialization

    /**
     * The service suffix goes straight after "meetings" with no separator added here, and the
     * project uid is inserted through its string form.
     */
    override val path = "/bim360/meetings" +
        "${environment.serviceSuffix}/" +
        "v1/projects/$projectUid/meetings:sync"

    override val host = APIHost.FORGE
    override val requestMethod = Request.Method.POST

    /**
     * A null state gives the literal "{}". Any other state is encoded with PG_JSON's serializer
     * for SyncTokenSyncStatePayload.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        state?.let { return PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), it) }
        return "{}"
    }

    /**
     * Tags the request with DownloadTask.GG_MEETINGS.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.GG_MEETINGS)
}
