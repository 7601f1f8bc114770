/*
 * Describes the one GET request that downloads a project's issue-comment viewers from the FORGE
 * host. Its path is built once, when the object is created, from the project id and the
 * environment's service suffix.
 */
package com.ixlebex.pgfoundation.issues.syncCommentViewers

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncInMemoryStateRequestManager

/**
 * The state type is Nothing, so no sync-state value can ever exist for this request.
 */
internal class GGIssueCommentViewersSyncRequestManager(
    projectUid: ProjectUid,
    forgeAPIEnvironment: ForgeAPIEnvironment,
    private val projectFeatureFlagsStore: ProjectFeatureFlagsStore
): DownloadSyncInMemoryStateRequestManager<Nothing>() {

    override val host: APIHost get() = APIHost.FORGE
    override val requestMethod: Request.Method get() = Request.Method.GET

    /**
     * The environment's serviceSuffixQaStg is inserted straight after "construction/issues" and
     * before "/v1". The project id and the ":project-viewers" action stay the same in every
     * environment.
     */
    override val path = "construction/issues${forgeAPIEnvironment.serviceSuffixQaStg}/v1/projects/$projectUid/issues:project-viewers"

    /**
     * Tags the operation with the ISSUE_COMMENTS_VIEWERS download task.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.ISSUE_COMMENTS_VIEWERS)
}
