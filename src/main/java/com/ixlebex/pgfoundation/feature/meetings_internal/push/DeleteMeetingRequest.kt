/*
 * Builds the DELETE call for one meeting, with no body or query parameters, on the same host as
 * the other meeting requests.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork

class DeleteMeetingRequest(uid: MeetingUid, projectUid: ProjectUid, environment: ForgeAPIEnvironment) : PushQueueNetwork.Request<Nothing>() {
    override val host: APIHost = APIHost.FORGE
    override val method: Request.Method = Request.Method.DELETE
    override val body: Nothing? = null
    override val queryParameters: Map<String, String>? = null
    /**
     * The environment's service suffix is appended to the meetings segment, and both ids are
     * inserted as their uidString values.
     */
    override val path: String =
        "/bim360/meetings${environment.serviceSuffix}/v1/projects/${projectUid.uidString}/meetings/${uid.uidString}"
}
