/*
 * Describes the POST request that pulls submittals for one project from the Forge submittals sync
 * endpoint. Its sync state is a sync-token payload kept through
 * SubmittalsV2SyncStateSerialization, the same key the submittals result manager reads when it
 * stores blobs. That payload is sent as the JSON body.
 */
package com.ixlebex.pgfoundation.sync.types.submittals

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.SubmittalsV2SyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.encodeToString

internal class GGSubmittalV2SubmittalsDownloadSyncRequestManager (
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
    addCloudOSv3Header: Boolean,
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {
    override val syncStateSerialization = SubmittalsV2SyncStateSerialization

    override val requestMethod = Request.Method.POST
    /**
     * The body is the PG_JSON encoding of the given sync-token state.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?) =
        state?.let { PG_JSON.encodeToString(it) ?: "{}" }
    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.GGSUBMITTALS_V2_SUBMITTALS)
    }

    override val path = "/submittals${environment.serviceSuffix}/v2/projects/${projectUid}/submittals:sync"
    override val host = APIHost.FORGE

    /**
     * The destination header is chosen once, when the manager is built, from the flag value passed
     * in.
     */
    override val requestHeaders: RequestHeaders.Headers? = if (addCloudOSv3Header) GGSubmittalsHeaders.cloudOSv3Header else null
}
