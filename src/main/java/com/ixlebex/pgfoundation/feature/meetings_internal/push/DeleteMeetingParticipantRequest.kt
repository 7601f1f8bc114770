/*
 * Builds the DELETE call for one meeting participant, with no body or query parameters, and
 * chooses one of two paths from the model.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.meetings.models.models.DeleteParticipantModel
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork

class DeleteMeetingParticipantRequest(
    model: DeleteParticipantModel?,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment,
) : PushQueueNetwork.Request<Nothing>() {
    override val host: APIHost = APIHost.FORGE
    override val method: Request.Method = Request.Method.DELETE
    override val body: Nothing? = null
    override val queryParameters: Map<String, String>? = null
    // Non-member participants are deleted through their meeting, members through the project
    override val path: String = model?.let {
        if (it.isNoneMember) {
            "/bim360/meetings${environment.serviceSuffix}/v1/projects/${projectUid.uidString}/meetings/${it.meetingId}/non-member-participants/${it.uid}"
        } else {
            "/bim360/meetings${environment.serviceSuffix}/v1/projects/${projectUid.uidString}/participants/${it.uid}"
        }
    } ?: ""
}
