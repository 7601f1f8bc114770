/*
 * Builds the network request for downloading a project's aggregates: a POST to the Forge host
 * whose JSON body carries the stored sync token. The base class is handed the repository's
 * internal download sync state repository as its state store, and AggregateSyncStateSerialization
 * is supplied as the format for that state. The stored state, when present, is what requestBody
 * receives.
 */
package com.ixlebex.pgfoundation.aggregates.sync

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.AggregateSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal class AggregateDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    override val syncStateSerialization = AggregateSyncStateSerialization
    /**
     * The environment's serviceSuffixDevOnly is spliced directly after "aggregate", so only the
     * service segment varies by environment. The project uid is interpolated through its string
     * form.
     */
    override val path: String = "construction/aggregate${environment.serviceSuffixDevOnly}/v1/projects/$projectUid/aggregates:sync"

    override val host: APIHost = APIHost.FORGE
    override val requestMethod: Request.Method = Request.Method.POST

    // Without a stored sync state an empty JSON object is sent
    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        return state?.let {
            // A present state is written as SyncTokenSyncStatePayload JSON with the shared PG_JSON
            // settings.
            PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), it)
        } ?: "{}"
    }

    /**
     * Tags the operation as the AGGREGATES download task.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.AGGREGATES)
}
