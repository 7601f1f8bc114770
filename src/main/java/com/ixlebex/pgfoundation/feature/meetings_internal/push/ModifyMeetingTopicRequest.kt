/*
 * Builds a push-queue PATCH request on the FORGE host that renames a meeting topic, addressed by
 * its project and topic uid. The body is chosen from the topic field value, which wraps the Name
 * body class together with its serializer.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingTopicFieldValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.Serializable

class ModifyMeetingTopicRequest(
    meetingTopicUid: MeetingTopicUid,
    meetingTopicFieldValue: MeetingTopicFieldValue,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<ModifyMeetingTopicRequest.MeetingTopicBody>() {

    // region Overrides
    override val host = APIHost.FORGE

    override val method = Request.Method.PATCH

    override val queryParameters: Map<String, String>? = null

    /**
     * This when has no else branch, so Name is the only MeetingTopicFieldValue case. Each case
     * added later needs its own MeetingTopicBody class here.
     */
    override val body = when (meetingTopicFieldValue) {
        is MeetingTopicFieldValue.Name ->
            SerializableValue(
                Name(meetingTopicFieldValue.value),
                Name.serializer(),
                true
            )
    }

    /**
     * Unlike the participant requests, topics use a single project-level path with no meeting
     * segment.
     */
    override val path = "/bim360/meetings${environment.serviceSuffix}/v1/projects/${projectUid.uidString}/topics/${meetingTopicUid}"

    // endregion

    interface MeetingTopicBody

    @Serializable
    data class Name(val name: String) : MeetingTopicBody

}
