/*
 * Describes the POST that creates a participant within a meeting. The constructor builds the
 * serializable body and the URL path from the participant model, the project and the environment.
 * The push queue sends it using the FORGE host, with no query parameters.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingParticipant
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.Serializable

class CreateMeetingParticipantRequest(
    model: MeetingParticipant,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<CreateMeetingParticipantRequest.Body>() {
    /**
     * The wire payload; status and type may be null, while both identifiers are required.
     */
    @Serializable
    class Body(
        val autodeskId: String,
        val status: String?,
        val type: String?,
        val id: String
    )

    override val queryParameters: Map<String, String>? = null
    override val host: APIHost = APIHost.FORGE
    override val method: Request.Method = Request.Method.POST
    override val body: SerializableValue<Body>
    override val path: String

    init {
        // The model's autodeskId must be non-null, because the !! throws while the request is
        // being constructed otherwise.
        body = SerializableValue(
            Body(
                autodeskId = model.autodeskId!!,
                status = model.status,
                type = model.type,
                id = model.uid.uidString
            ),
            Body.serializer(),
            useNullableSerializer = false
        )

        // The environment suffix is attached directly to "meetings". For example, project "p1" and
        // meeting "m1" give /bim360/meetings{suffix}/v1/projects/p1/meetings/m1/participants.
        path = "/bim360/meetings${environment.serviceSuffix}/v1/projects/${projectUid.uidString}/meetings/${model.meetingUid.uidString}/participants"
    }
}
