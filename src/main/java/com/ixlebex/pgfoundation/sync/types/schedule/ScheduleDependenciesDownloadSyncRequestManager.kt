/*
 * Defines the request that downloads schedule dependencies: a POST to the project's
 * sync:dependencies path on the Forge host. The request body is the stored sync-token state
 * encoded as JSON, or an empty JSON object when no state exists. The stored state is found through
 * ScheduleDependenciesSyncStateSerialization in the repository's internal download sync state
 * repository.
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
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleDependenciesSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

internal class ScheduleDependenciesDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    override val syncStateSerialization = ScheduleDependenciesSyncStateSerialization

    /**
     * The environment's service suffix sits directly after "schedule", and the project uid sits
     * before "/sync:dependencies".
     */
    override val path = "/construction/schedule${environment.serviceSuffix}/v1/projects/$projectUid/sync:dependencies"
    override val host = APIHost.FORGE

    override val requestMethod = Request.Method.POST
    /**
     * A null state, meaning nothing has been stored yet, sends "{}" instead of a token.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String = state?.let {
        PG_JSON.encodeToString(it)
    } ?: "{}"

    /**
     * Tags the operation as the schedule dependencies download task.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.SCHEDULE_DEPENDENCIES)
}
