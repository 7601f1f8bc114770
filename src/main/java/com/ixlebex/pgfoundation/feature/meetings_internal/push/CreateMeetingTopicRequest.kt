/*
 * Describes a POST to the Forge meetings service that creates a topic under an existing meeting,
 * built from a local MeetingTopic, the owning project uid and the current API environment. The
 * push queue network reads host, method, path and the serialized body from this object, and there
 * are no query parameters.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingTopic
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class CreateMeetingTopicRequest(
    model: MeetingTopic,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<CreateMeetingTopicRequest.Body>() {
    override val queryParameters: Map<String, String>? = null
    override val host: APIHost = APIHost.FORGE
    override val method: Request.Method = Request.Method.POST
    /**
     * The JSON body carries the topic's name plus its locally generated uid under "id", so the
     * server record shares the client's identifier.
     */
    override val body: SerializableValue<Body> = SerializableValue(
        CreateMeetingTopicRequest.Body(name = model.name, topicId = model.uid),
        Body.serializer(),
        false
    )
    /**
     * The environment's serviceSuffix is joined directly onto the "meetings" segment, and the
     * meeting id comes from the topic model itself rather than from a separate argument.
     */
    override val path =
        "/bim360/meetings${environment.serviceSuffix}/v1/projects/${projectUid.uidString}/meetings/${model.meetingId.uidString}/topics"

    @Serializable
    class Body(
        @SerialName("name") val name: String,
        @SerialName("id") val topicId: MeetingTopicUid
    )
}
