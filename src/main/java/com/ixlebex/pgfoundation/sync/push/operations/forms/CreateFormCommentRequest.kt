/*
 * Builds a POST request to the FORGE host that uploads one project comment to a form's comments
 * endpoint. The constructor reads the Comment once, copying its uid, creation time, text and
 * destination into the serializable Body. It builds the path from the environment, project and
 * form identifiers, and sends no query parameters.
 */
package com.ixlebex.pgfoundation.sync.push.operations.forms

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.feature.forms_internal.FormConstants
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("LongParameterList")
internal class CreateFormCommentRequest(
    comment: Comment,
    projectUid: ProjectUid,
    formUid: String,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<CreateFormCommentRequest.Body>() {
    override val host = APIHost.FORGE
    override val method: Request.Method = Request.Method.POST
    override val queryParameters: Map<String, String>? = null

    /**
     * No slash is inserted between the environment base and "projects", so the base string must
     * supply its own trailing separator.
     */
    override val path = "${FormConstants.formsBackendBase(environment)}projects/$projectUid/forms/$formUid/comments"

    /**
     * createdAt is force-unwrapped, so building this request for a Comment without a creation time
     * throws; the time is sent as Unix milliseconds under userCreatedAt.
     */
    override val body: SerializableValue<Body> =
        SerializableValue(
            Body(
                uid = comment.uid.uidString,
                userCreatedAt = comment.createdAt!!.unixMillis(),
                body = comment.text,
                entityUrn = comment.destinationUid
            ),
            Body.serializer(),
            false
        )

    /**
     * The comment uid is written under the JSON key "id", the other fields keep their property
     * names, and body may be null.
     */
    @Serializable
    class Body(
        @SerialName("id")
        val uid: String,
        val userCreatedAt: Long,
        val body: String?,
        val entityUrn: String
    )
}
