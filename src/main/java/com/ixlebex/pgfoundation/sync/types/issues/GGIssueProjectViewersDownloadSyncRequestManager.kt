/*
 * Builds the POST request that downloads a project's issue viewers from the Forge host, paging
 * with a sync token. As with the issue download, the repository's internal download sync state
 * repository goes to the base class. Here IssueProjectViewerSyncStateSerialization is the state
 * serialization, and no extra headers are added.
 */
package com.ixlebex.pgfoundation.sync.types.issues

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
import com.ixlebex.pgfoundation.sync_internal.sync.IssueProjectViewerSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

internal class GGIssueProjectViewersDownloadSyncRequestManager(
        projectUid: ProjectUid,
        repository: ProjectObjectRepository,
        forgeAPIEnvironment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    /**
     * This is the viewer serialization, not the issue one, given for this manager's state.
     */
    override val syncStateSerialization = IssueProjectViewerSyncStateSerialization

    /**
     * The path is built at construction from the project UID and the environment's service suffix,
     * and ends in project_viewers:sync.
     */
    override val path: String = "construction/issues${forgeAPIEnvironment.serviceSuffixQaStg}/v1/projects/${projectUid}/project_viewers:sync"

    override val host: APIHost = APIHost.FORGE
    override val requestMethod: Request.Method = Request.Method.POST

    /**
     * With null state the body is "{}". Otherwise the token payload is encoded with PG_JSON, as in
     * the issue request.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?) = state?.let {
        PG_JSON.encodeToString(it)
    } ?: "{}"

    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.ISSUE_PROJECT_VIEWERS)
}
