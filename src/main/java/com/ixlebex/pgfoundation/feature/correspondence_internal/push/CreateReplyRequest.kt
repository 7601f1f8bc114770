/*
 * Builds the POST request that sends a reply message into one correspondence thread on the Forge
 * host. The constructor copies the reply model's subject, content, to, cc and id into a
 * serializable Body. It also builds the path from the environment's service suffix, the project
 * uid and the thread id.
 */
package com.ixlebex.pgfoundation.feature.correspondence_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrReplyModel
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.Recipient
import kotlinx.serialization.Serializable

class CreateReplyRequest(
    model: CorrReplyModel,
    environment: ForgeAPIEnvironment,
    threadId: String,
    projectUid: ProjectUid
) : PushQueueNetwork.Request<CreateReplyRequest.Body>() {

    @Serializable
    class Body(val subject: String,
               val content: String,
               val to: List<Recipient>,
               val cc: List<Recipient>,
               val id: String)

    /**
     * No query string is sent; all data travels in the path and body.
     */
    override var queryParameters: Map<String, String>? = null

    override val requestHeaders: RequestHeaders.Headers =
        RequestHeaders.Headers(mapOf("ads-acs-product" to "build"))
    override val host: APIHost = APIHost.FORGE
    override val method: Request.Method = Request.Method.POST
    /**
     * For example, serviceSuffix "-x", project uid "p1" and threadId "t9" give
     * /construction/correspondence-x/v1/projects/p1/threads/t9/messages.
     */
    override val path: String =
        "/construction/correspondence${environment.serviceSuffix}/v1/projects/${projectUid.uidString}/threads/$threadId/messages"
    /**
     * The model's preview is not included; only the five Body fields are serialized.
     */
    override val body: SerializableValue<Body> =
        SerializableValue(Body(
                            model.subject,
                            model.content,
                            model.to,
                            model.cc,
                            model.id),
                          Body.serializer(),
                          false)
}
