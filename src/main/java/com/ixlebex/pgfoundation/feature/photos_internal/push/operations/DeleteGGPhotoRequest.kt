/*
 * Deletes one photo of a project through the push queue by sending an HTTP DELETE, with no body
 * and no query parameters, to the CAPI host.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push.operations

import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork

internal class DeleteGGPhotoRequest(
    uid: GGPhotoUid,
    projectUid: ProjectUid
) : PushQueueNetwork.Request<Nothing>() {
    override val method = Request.Method.DELETE
    override val body: Nothing? = null
    override val queryParameters: Map<String, String>? = null
    /**
     * Both uids are inserted by their uidString, with the project segment before the photo
     * segment.
     */
    override val path = "photos-backend/v0/project/${projectUid.uidString}/photos/${uid.uidString}"
    override val host = APIHost.CAPI
}
