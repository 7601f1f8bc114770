/*
 * Describes the POST request that downloads a project's issue templates, sending the stored sync
 * token as the body. The base class gets the internal download sync state repository.
 * IssueTemplateSyncStateSerialization supplies the key for that state. The result manager reads
 * the same key, so the token it saves is the one requestBody receives next time.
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
import com.ixlebex.pgfoundation.sync_internal.sync.IssueTemplateSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.encodeToString

internal class GGIssueTemplatesDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    forgeAPIEnvironment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {
    override val syncStateSerialization = IssueTemplateSyncStateSerialization
    /**
     * projectUid is inserted in its string form. serviceSuffixQaStg is placed directly after
     * "issues" and before the version segment.
     */
    override val path =
        "construction/issues${forgeAPIEnvironment.serviceSuffixQaStg}/v1/projects/$projectUid/issue_templates:sync"
    override val host = APIHost.FORGE
    override val requestMethod = Request.Method.POST

    // Sends an empty JSON object when there is no stored sync state yet.
    override fun requestBody(state: SyncTokenSyncStatePayload?) = state?.let {
        // A stored state is encoded with PG_JSON, so the body is the JSON form of the saved
        // SyncTokenSyncStatePayload.
        PG_JSON.encodeToString(it)
    } ?: "{}"

    /**
     * Tags the request's operation data as GG_ISSUE_TEMPLATES. A new instance is created on each
     * call.
     */
    override fun operationData(): OperationData =
        OperationDataFactory.newInstance(DownloadTask.GG_ISSUE_TEMPLATES)
}
