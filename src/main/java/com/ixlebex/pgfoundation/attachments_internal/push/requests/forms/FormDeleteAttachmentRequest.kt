/*
 * Builds a push-queue request that deletes one attachment from a forms entity on the Forge API by
 * sending a POST to a batch-delete endpoint.
 */
package com.ixlebex.pgfoundation.attachments_internal.push.requests.forms

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.Serializable

internal class FormDeleteAttachmentRequest(
    attachmentId: String,
    domainEntityId: String,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<FormDeleteAttachmentRequest.Body>() {
    override val host = APIHost.FORGE
    override val method = Request.Method.POST
    /**
     * The environment's service suffix goes right after "forms", and the project and entity ids
     * are placed into the path as they are.
     */
    override val path = "/construction/forms${environment.serviceSuffix}/attachment/v1/projects/$projectUid/attachments/$domainEntityId/items:batch-delete"

    /**
     * The batch body always carries a one-element list holding this request's attachment id.
     */
    override val body: SerializableValue<Body> =
        SerializableValue(Body(attachmentIds = listOf(attachmentId)), Body.serializer(), false)

    @Serializable
    class Body(val attachmentIds: List<String>)
}
