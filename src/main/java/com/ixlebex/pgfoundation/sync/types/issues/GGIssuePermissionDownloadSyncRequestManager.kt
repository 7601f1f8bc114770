/*
 * Describes the GET request for the current user's issue permissions in one project on the Forge
 * host. Because the state type is Nothing, no state value can exist, so each run starts with no
 * stored sync state. No request body is defined here.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncInMemoryStateRequestManager

internal class GGIssuePermissionDownloadSyncRequestManager(projectUid: ProjectUid, forgeAPIEnvironment: ForgeAPIEnvironment) : DownloadSyncInMemoryStateRequestManager<Nothing>() {

    /**
     * The path ends in users/me, so the response is about the calling user. Like the other paths,
     * it is fixed at construction for one project and environment.
     */
    override val path: String = "construction/issues${forgeAPIEnvironment.serviceSuffixQaStg}/v1/projects/${projectUid}/users/me"

    override val host: APIHost = APIHost.FORGE
    override val requestMethod: Request.Method = Request.Method.GET

    /**
     * Labels this operation as the GG_ISSUE_PERMISSION download task.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.GG_ISSUE_PERMISSION)
}
