/*
 * Describes a bodiless DELETE to the Forge meetings service that removes one meeting item,
 * addressed by project and item uid.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork

internal class DeleteMeetingItemRequest(
    uid: MeetingItemUid,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<Nothing>() {

    override val queryParameters: Map<String, String>? = null

    override val host = APIHost.FORGE

    override val method = Request.Method.DELETE

    /**
     * A DELETE sends no payload, so the body type is Nothing and the value is always null.
     */
    override val body: Nothing? = null

    /**
     * Items are addressed directly under the project, not under a meeting, so no meeting id is
     * needed.
     */
    override val path: String =
        "/bim360/meetings${environment.serviceSuffix}/v1/projects/${projectUid.uidString}/items/${uid.uidString}"
}
