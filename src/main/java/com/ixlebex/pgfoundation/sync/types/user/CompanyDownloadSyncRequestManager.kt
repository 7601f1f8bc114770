/*
 * Builds the request that downloads a project's companies: a POST to the Forge admin companies
 * sync endpoint for the given project. The body carries the last saved sync-token payload as JSON.
 * That payload is read through the base class from the repository's internal download sync-state
 * store, under the company sync-state serialization. Each request is tagged as a GGCOMPANY
 * download task.
 */
package com.ixlebex.pgfoundation.sync.types.user

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.ProjectCompanySyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

internal class CompanyDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {
    override val syncStateSerialization = ProjectCompanySyncStateSerialization

    /**
     * The environment's service suffix sits directly after "/construction", so each Forge
     * environment gets its own path for the same project uid.
     */
    override val path = "/construction${environment.serviceSuffix}/admin/v1/projects/$projectUid/companies:sync"

    override val host = APIHost.FORGE

    override val requestMethod = Request.Method.POST

    /**
     * With no saved state (a first sync) the body is the empty JSON object "{}". Otherwise it is
     * the encoded token payload.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?) =
        state?.let { PG_JSON.encodeToString(it) } ?: "{}"

    override fun operationData() = OperationDataFactory.newInstance(DownloadTask.GGCOMPANY)
}
