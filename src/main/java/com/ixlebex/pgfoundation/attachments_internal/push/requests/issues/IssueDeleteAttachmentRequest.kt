/*
 * Builds a POST push-queue request to the Forge host that batch-deletes attachments belonging to
 * one issue entity in a project. The body puts the single attachment id into a one-element items
 * list and passes the caller's sync tokens along with it.
 */
package com.ixlebex.pgfoundation.attachments_internal.push.requests.issues

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import kotlinx.serialization.Serializable

internal class IssueDeleteAttachmentRequest(
    attachmentId: String,
    domainEntityId: String,
    projectUid: ProjectUid,
    syncTokens: List<SyncStatusRequestPayload>,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<IssueDeleteAttachmentRequest.DeleteAttachmentsRequest>() {

    @Serializable
    class DeleteAttachmentsRequest(
        val items: List<String>,
        val syncTokens: List<SyncStatusRequestPayload>
    )

    override val host: APIHost = APIHost.FORGE
    override val method: Request.Method = Request.Method.POST
    /**
     * The batch endpoint takes a list, but this request always sends exactly one attachment id,
     * and the sync tokens are passed through unchanged.
     */
    override val body: SerializableValue<DeleteAttachmentsRequest> =
        SerializableValue(DeleteAttachmentsRequest(listOf(attachmentId), syncTokens), DeleteAttachmentsRequest.serializer(), false)
    /**
     * The environment's serviceSuffixQaStg is inserted into the issues service segment, and
     * domainEntityId, not attachmentId, selects the attachment container in the path.
     */
    override val path: String = "/construction/issues${environment.serviceSuffixQaStg}/v1/projects/$projectUid/attachments/$domainEntityId/items:batch-delete"
}
