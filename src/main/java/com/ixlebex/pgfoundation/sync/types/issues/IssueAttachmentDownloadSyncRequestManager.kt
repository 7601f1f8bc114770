/*
 * Builds the POST request that downloads issue attachments for one project from the FORGE host.
 * The base DownloadSyncStateSyncRequestManager gets the internal download sync state repository.
 * IssueAttachmentSyncStateSerialization fixes the key under which the token payload is saved.
 * requestBody serializes that payload, or sends an empty object when none exists. operationData
 * labels the run DownloadTask.GG_ISSUE_ATTACHMENTS.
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
import com.ixlebex.pgfoundation.sync_internal.sync.IssueAttachmentSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.encodeToString

@Suppress("PropertyName")
internal class IssueAttachmentDownloadSyncRequestManager constructor(
    projectUid: ProjectUid,
    objectRepository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
    objectRepository.internalDownloadSyncStateRepository
) {

    /**
     * IssueAttachmentDownloadSyncResultManager fetches the previous payload with this same key, so
     * changing it would separate the request's token from the stored blobs.
     */
    override val syncStateSerialization: IssueAttachmentSyncStateSerialization =
        IssueAttachmentSyncStateSerialization

    override val host: APIHost
        get() = APIHost.FORGE

    override val requestMethod: Request.Method = Request.Method.POST

    /**
     * Computed once, at construction. The environment suffix is spliced in after
     * "/construction/issues", and the project uid goes into the projects segment.
     */
    override val path: String =
        "/construction/issues${environment.serviceSuffixQaStg}" +
                "/v1/projects/${projectUid}/issues_attachments:sync"

    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        // With no saved token, the body is an empty JSON object instead of an encoded payload.
        if (state == null) {
            return "{}"
        }
        return PG_JSON.encodeToString(state)
    }

    /**
     * This label identifies the run as the issue attachment download task.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(
        DownloadTask.GG_ISSUE_ATTACHMENTS
    )
}
