/*
 * Builds the PUT request that pushes one comment to a project's comments endpoint. At construction
 * it copies the comment's text and creation time into a JSON body and derives the URL path from
 * the comment's type. The path includes the destination segment for every type except project
 * comments. Nothing can be changed after the constructor runs, apart from the query parameters,
 * which only this class can set.
 */
package com.ixlebex.pgfoundation.sync.push.operations

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.MongoDateSerializer
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class CreateCommentRequest(
    comment: Comment,
    projectUid: ProjectUid
) : PushQueueNetwork.Request<CreateCommentRequest.Body>() {

    /**
     * JSON body sent with the request, with the serial names the endpoint expects for the text and
     * the user-side creation time.
     */
    @Serializable
    class Body(
        @SerialName("rich_text")
        var text: String?,
        @SerialName("user_created_at")
        @Serializable(with = MongoDateSerializer::class)
        val userCreatedDate: AbsoluteDateTime
    )

    /**
     * Stays null because the init block never assigns it, so no query string is added.
     */
    override var queryParameters: Map<String, String>? = null
        private set
    override val body: SerializableValue<Body>
    override val host: APIHost = APIHost.CACAHUETE
    override val method: Request.Method = Request.Method.PUT
    override val path: String

    init {
        // Sends the rich text when there is one and falls back to the plain text, so a comment
        // with only plain text still has content.
        body = SerializableValue(
            Body(
                text = comment.richText ?: comment.text,
                userCreatedDate = comment.userCreatedAt
            ),
            Body.serializer(),
            false
        )

        // Project comments have no destination segment in the path
        path = if (
            comment.type.enumValue(CommentType.UNKNOWN) == CommentType.PROJECT
        ) {
            "/v3/project/${projectUid.uidString}/comments/${comment.uid.uidString}"
        } else {
            "/v3/project/" +
                "${projectUid.uidString}/" +
                "${comment.type.enumValue(CommentType.UNKNOWN).value}/" +
                "${comment.destinationUid}/" +
                "comments/${comment.uid.uidString}"
        }
    }
}
