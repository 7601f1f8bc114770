/*
 * Describes the submittals v2 items sync request. It posts the stored sync-token state as a JSON
 * body to the project's items:sync endpoint on the Forge host. The state is serialized through the
 * submittals v2 items serialization, with the repository's download sync state store passed to the
 * superclass.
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
import com.ixlebex.pgfoundation.sync_internal.sync.SubmittalsV2ItemsSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.encodeToString

/**
 * Unlike the metadata manager, this one carries a SyncTokenSyncStatePayload, so each request can
 * send back the state from the previous run.
 */
@PublishedApi
internal class GGSubmittalV2DownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
    addCloudOSv3Header: Boolean
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
    syncStatePersistence = repository.internalDownloadSyncStateRepository
) {
    /**
     * The path uses the same suffix rule as the metadata path but ends in items:sync instead of
     * metadata.
     */
    override val path: String = "/submittals${environment.serviceSuffix}/v2/projects/$projectUid/items:sync"
    override val host: APIHost = APIHost.FORGE
    /**
     * POST is used because the sync state travels in the request body rather than in the URL.
     */
    override val requestMethod = Request.Method.POST

    /**
     * A null state gives a null body; otherwise the payload is encoded with PG_JSON.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String? = state?.let {
        PG_JSON.encodeToString(state) ?: "{}"
    }

    /**
     * Ties the payload type to the serialization used to read and write this operation's state.
     */
    override val syncStateSerialization: SubmittalsV2ItemsSyncStateSerialization = SubmittalsV2ItemsSyncStateSerialization
    override fun operationData(): OperationData = OperationDataFactory.newInstance(
        downloadTask = DownloadTask.GGSUBMITTALS_V2_ITEMS,
    )
    /**
     * Chosen once at construction from the flag value passed in by the caller.
     */
    override val requestHeaders: RequestHeaders.Headers? = if (addCloudOSv3Header) {
        GGSubmittalsHeaders.cloudOSv3Header
    } else null
}
