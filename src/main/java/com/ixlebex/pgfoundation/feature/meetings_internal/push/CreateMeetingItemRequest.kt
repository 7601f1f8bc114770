/*
 * Describes the POST that creates one meeting item for a project on the FORGE host, with no query
 * parameters. The path joins the environment's service suffix and the project uid. The body is a
 * snapshot of the local MeetingItem, taken when the request is constructed and wrapped with Body's
 * serializer for sending.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemStatus
import com.ixlebex.pgfoundation.feature.meetings.models.models.toMeetingItemStatus
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingItem
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class CreateMeetingItemRequest(
    model: MeetingItem,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<CreateMeetingItemRequest.Body>() {

    override val queryParameters: Map<String, String>? = null
    override val host = APIHost.FORGE
    override val method = Request.Method.POST
    override val path =
        "/bim360/meetings${environment.serviceSuffix}/v1/projects/${projectUid.uidString}/items"

    /**
     * A null message is sent as an empty description, because Body.description cannot be null. The
     * status is mapped with toMeetingItemStatus and may come out null.
     */
    override val body = SerializableValue(
        Body(
            uid = model.uid,
            topicId = model.topicId,
            description = model.message ?: "",
            status = model.status.toMeetingItemStatus(),
            orderIndex = model.orderIndex,
            dueDate = model.dueDate,
            flagged = model.flagged
        ),
        Body.serializer(),
        false
    )


    /**
     * Wire shape of the item: uid is written under the key id, and dueDate, when present, is
     * written as an ISO 8601 string.
     */
    @Serializable
    class Body(
        @SerialName("id") val uid: MeetingItemUid,
        val topicId: MeetingTopicUid,
        val description: String,
        val status: MeetingItemStatus?,
        val orderIndex: Long,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val dueDate: AbsoluteDateTime?,
        val flagged: Boolean
    )
}
