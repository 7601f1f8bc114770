/*
 * Builds the POST request that pulls a project's spec sections from the FORGE host, resuming from
 * a stored sync token. The base class is given the repository's download sync state store, and
 * SpecsSyncStateSerialization identifies the specs entry in it. requestBody turns that entry into
 * JSON, and operationData tags the work as the SPECS download task.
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
import com.ixlebex.pgfoundation.sync_internal.sync.SpecsSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal class SpecsDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {
    override val syncStateSerialization: SpecsSyncStateSerialization = SpecsSyncStateSerialization

    /**
     * The environment's serviceSuffix is joined straight onto "specs" with no separator, and the
     * project uid goes in through its string form; the path ends in the specsections:sync action.
     */
    override val path = "construction/specs${environment.serviceSuffix}/v1/projects/${projectUid}/specsections:sync"
    override val host: APIHost = APIHost.FORGE
    override val requestMethod: Request.Method = Request.Method.POST

    /**
     * When state is null the body is the empty JSON object; otherwise the token payload is encoded
     * with the shared PG_JSON settings.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?) =
        state?.let { PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), it) } ?: "{}"

    override fun operationData() = OperationDataFactory.newInstance(DownloadTask.SPECS)
}
