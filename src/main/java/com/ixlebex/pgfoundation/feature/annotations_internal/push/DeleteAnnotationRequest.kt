/*
 * Describes a DELETE with no body, sent to the CAPI host, that removes one annotation at
 * /projects/{project}/annotations2/{annotation}.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork

internal class DeleteAnnotationRequest(
    uid: AnnotationUid,
    projectUid: ProjectUid
) : PushQueueNetwork.Request<Void>() {
    override val host: APIHost = APIHost.CAPI
    override val path: String = "/projects/${projectUid.uidString}/annotations2/${uid.uidString}"
    override val queryParameters: Map<String, String>? = null
    override val method: Request.Method = Request.Method.DELETE
    /**
     * The Void type parameter and the null body mean that nothing is serialized for this request.
     */
    override val body: SerializableValue<Void>? = null
}
