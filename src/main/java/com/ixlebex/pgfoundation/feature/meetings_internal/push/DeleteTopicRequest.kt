/*
 * Builds the DELETE call for one meeting topic, with no body or query parameters;
 * DeleteMeetingTopicOperation sends it.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork

class DeleteTopicRequest(uid: MeetingTopicUid, projectUid: ProjectUid, environment: ForgeAPIEnvironment) : PushQueueNetwork.Request<Nothing>() {
    override val host: APIHost = APIHost.FORGE
    override val method: Request.Method = Request.Method.DELETE
    override val body: Nothing? = null
    override val queryParameters: Map<String, String>? = null
    /**
     * Topics sit directly under the project, so no meeting id is needed, unlike the path for
     * non-member participants.
     */
    override val path: String =
        "/bim360/meetings${environment.serviceSuffix}/v1/projects/${projectUid.uidString}/topics/${uid.uidString}"
}
