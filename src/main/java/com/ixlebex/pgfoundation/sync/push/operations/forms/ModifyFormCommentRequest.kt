/*
 * Builds the POST request that marks form comments as read on the Forge host. The URL is built
 * from the environment's forms backend base, the project and the form of the given field value,
 * and it ends in the comments:read action. The body is picked from the kind of field value, and
 * the comment ids are sent in the body, not the URL.
 */
package com.ixlebex.pgfoundation.sync.push.operations.forms

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms_internal.FormConstants
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class ModifyFormCommentRequest(
    formCommentFieldValue: FormCommentFieldValue,
    commentUids: List<CommentUid>,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<ModifyFormCommentRequest.FormCommentBody>() {
    override val queryParameters: Map<String, String>?
        get() = null
    override val host: APIHost = APIHost.FORGE
    override val path: String = FormConstants.formsBackendBase(environment) +
            "projects/${projectUid}/forms/${formCommentFieldValue.formUid}/comments:read"
    /**
     * This when is an expression with no else branch, so each FormCommentFieldValue subtype needs
     * its own branch here for the code to compile.
     */
    override val body: SerializableValue<out FormCommentBody> = when (formCommentFieldValue) {
        is FormCommentFieldValue.FormCommentIsUnreadValue -> SerializableValue(
            MarkAsRead(commentUids),
            MarkAsRead.serializer(),
            useNullableSerializer = false
        )
    }
    override val method: Request.Method = Request.Method.POST

    interface FormCommentBody

    /**
     * Serialized as an object with one "ids" array holding the comment uids in list order.
     */
    @Serializable
    data class MarkAsRead(
        @SerialName("ids")
        val commentUids: List<CommentUid>
    ) : FormCommentBody
}
