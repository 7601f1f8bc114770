/*
 * Builds the POST request that creates one meeting for a project on the Forge host, sent through
 * the push queue. The constructor reads the Meeting once, fills in the two required fields it may
 * lack, and wraps the resulting Body in a SerializableValue for the network layer.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.meetings.project.Meeting
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class CreateMeetingRequest(model: Meeting, projectUid: ProjectUid, environment: ForgeAPIEnvironment) : PushQueueNetwork.Request<CreateMeetingRequest.Body>() {
    override val queryParameters: Map<String, String>? = null
    /**
     * The environment's service suffix is joined directly to "meetings" with no separator, so each
     * environment gets its own service segment before "/v1".
     */
    override val path = "/bim360/meetings${environment.serviceSuffix}/v1/projects/${projectUid.uidString}/meetings"
    override val host = APIHost.FORGE
    override val method = Request.Method.POST
    /**
     * A meeting with no series gets a newly generated MeetingSeriesUid, and one with no start time
     * is sent with the current time, because Body declares both as non-null.
     */
    override val body = SerializableValue(Body(
        uid = model.uid,
        seriesId = model.seriesId ?: MeetingSeriesUid(),
        projectId = model.projectId,
        title = model.title,
        description = model.description,
        summary = model.summary,
        meetingLocation = model.meetingLocation,
        videoConferenceLink = model.videoConferenceLink,
        status = model.status,
        startsAt = model.startsAt ?: AbsoluteDateTime.now()
    ), Body.serializer(), false)

    /**
     * The uid is written under the JSON key "id" and startsAt in ISO 8601 form, while the nullable
     * text fields default to null when not given.
     */
    @Serializable
    class Body(
        @SerialName("id")
        val uid: MeetingUid,
        val seriesId: MeetingSeriesUid,
        val projectId: ProjectUid,
        val title: String,
        val description: String? = null,
        val summary: String? = null,
        val meetingLocation: String? = null,
        val videoConferenceLink: String? = null,
        val status: String? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val startsAt: AbsoluteDateTime
    )
}
