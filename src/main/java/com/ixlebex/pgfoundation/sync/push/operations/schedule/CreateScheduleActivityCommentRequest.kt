/*
 * Describes the POST request that creates a comment on a schedule activity. Every field is
 * computed once, when the object is built from a Comment. The JSON body holds the comment's id,
 * text and creation time. The URL is built from the project, schedule and activity ids. A header
 * carries the schedule activity comment sync token taken from the repository.
 */
package com.ixlebex.pgfoundation.sync.push.operations.schedule

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class CreateScheduleActivityCommentRequest(
    comment: Comment,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment,
    private val syncStateRepository: ProjectDownloadSyncStateRepository
) : PushQueueNetwork.Request<CreateScheduleActivityCommentRequest.Body>() {

    /**
     * Serialized as id, body and createdAt, with the date written by ISO8601DateTimeSerializer.
     */
    @Serializable
    class Body(
        @SerialName("id") var uid: CommentUid,
        val body: String,
        @SerialName("createdAt")
        @Serializable(
            with = ISO8601DateTimeSerializer::class
        )
        val userCreatedDate: AbsoluteDateTime
    )

    override val queryParameters: Map<String, String>? = null
    override val host: APIHost = APIHost.FORGE
    override val method: Request.Method = Request.Method.POST
    /**
     * The text prefers richText, then text, and falls back to an empty string when both are null;
     * with richText null and text "Hi", body is "Hi".
     */
    override val body = SerializableValue(Body(
        uid = comment.uid,
        body = comment.richText ?: comment.text ?: "",
        userCreatedDate = comment.userCreatedAt
    ), serializer = Body.serializer(), useNullableSerializer = false)

    /**
     * destinationParentUid fills the schedule segment and destinationUid the activity segment;
     * project P, parent S and destination A give
     * ".../projects/P/schedules/S/activities/A/comments", with the environment suffix placed right
     * after "schedule".
     */
    override val path: String =
        "/construction/schedule${environment.serviceSuffix}/v1/projects/$projectUid/schedules/${comment.destinationParentUid}/activities/${comment.destinationUid}/comments"

    /**
     * The token is read when the request is built, not when it is sent; a null token becomes an
     * empty header value through orEmpty.
     */
    override val requestHeaders = RequestHeaders.Headers(
        mapOf(
            "x-acc-mobile-sync-token" to
                (syncStateRepository.fetchSyncToken(DownloadSyncStateKey.SCHEDULE_ACTIVITY_COMMENTS).orEmpty())
        )
    )
}
