/*
 * Builds the POST request for a project's specs search data on the FORGE host.
 * SpecsSearchSyncStateSerialization picks the stored sync state entry, which is kept apart from
 * the spec-sections entry. requestBody encodes that state, and operationData labels the work as
 * the SPECS_SEARCH task.
 */
package com.ixlebex.pgfoundation.sync.types.specs

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.SpecsSearchSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal class SpecsSearchSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {
    override val syncStateSerialization: SpecsSearchSyncStateSerialization = SpecsSearchSyncStateSerialization

    /**
     * Same base path as the spec-sections request, with the serviceSuffix joined straight onto
     * "specs"; only the final specssearch:sync action differs.
     */
    override val path = "construction/specs${environment.serviceSuffix}/v1/projects/$projectUid/specssearch:sync"
    override val host: APIHost = APIHost.FORGE
    override val requestMethod: Request.Method = Request.Method.POST
    /**
     * A null state sends the empty JSON object; otherwise the token payload is encoded with
     * PG_JSON.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?) =
        state?.let { PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), it) } ?: "{}"

    /**
     * This label is what sets this request apart from the SPECS download in the operation data.
     */
    override fun operationData() = OperationDataFactory.newInstance(DownloadTask.SPECS_SEARCH)
}
