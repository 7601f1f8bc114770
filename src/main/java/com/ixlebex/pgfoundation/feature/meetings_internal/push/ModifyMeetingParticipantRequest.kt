/*
 * Builds a push-queue PATCH request that changes one field of a meeting participant on the FORGE
 * host. The constructor inputs are used only while the object is being built. The field value
 * picks which body class is serialized, and the participant type picks the URL the change is sent
 * to. Both body classes share the MeetingParticipantBody marker, so either one can fill the
 * generic body slot.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantFieldValue
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantStatus
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantType
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.Serializable

class ModifyMeetingParticipantRequest(
    meetingUid: MeetingUid,
    participantUid: MeetingParticipantUid,
    participantType: ParticipantType,
    meetingParticipantFieldValue: MeetingParticipantFieldValue,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<ModifyMeetingParticipantRequest.MeetingParticipantBody>() {

    // region Overrides
    override val host = APIHost.FORGE

    override val method = Request.Method.PATCH

    override val queryParameters: Map<String, String>? = null

    /**
     * This when has no else branch, so each request carries exactly one field. A new
     * MeetingParticipantFieldValue subtype will not compile until it is mapped here to a body
     * class and its serializer.
     */
    override val body: SerializableValue<out MeetingParticipantBody> = when(meetingParticipantFieldValue) {
        is MeetingParticipantFieldValue.Status ->
            SerializableValue(
                Status(meetingParticipantFieldValue.value),
                Status.serializer(),
                true
            )
        is MeetingParticipantFieldValue.Type ->
            SerializableValue(
                Type(meetingParticipantFieldValue.value),
                Type.serializer(),
                true
            )
    }

    /**
     * Members are addressed across the whole project, while non-members are addressed under their
     * meeting. For NON_MEMBER the path ends in
     * /meetings/<meetingUid>/non-member-participants/<participantUid>, so meetingUid affects the
     * URL only in that case.
     */
    override val path = "/bim360/meetings${environment.serviceSuffix}/v1/projects/${projectUid.uidString}" + when (participantType) {
        ParticipantType.MEMBER -> "/participants/${participantUid}"
        ParticipantType.NON_MEMBER -> "/meetings/${meetingUid}/non-member-participants/${participantUid}"
    }
    // endregion

    interface MeetingParticipantBody

    @Serializable
    data class Status(val status: MeetingParticipantStatus?) : MeetingParticipantBody

    @Serializable
    data class Type(val type: MeetingParticipantType?): MeetingParticipantBody

}
