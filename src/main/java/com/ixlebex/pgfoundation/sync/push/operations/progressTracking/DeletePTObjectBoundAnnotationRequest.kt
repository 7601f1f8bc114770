/*
 * Describes a POST to the CAPI host that deletes progress-tracking objects within one project. The
 * body wraps the annotation's object uid in a one-element list sent under the JSON key "data".
 */
package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.models.progressTracking.PTObjectBoundAnnotationUid
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class DeletePTObjectBoundAnnotationRequest(
    uid: PTObjectBoundAnnotationUid,
    projectUid: ProjectUid
) : PushQueueNetwork.Request<DeletePTObjectBoundAnnotationRequest.Body>() {

    override val host = APIHost.CAPI
    override val method = Request.Method.POST
    /**
     * The project uid is interpolated into the path through its string form.
     */
    override val path = "/projects/$projectUid/progress_tracking/trackable_objects_/delete"
    override val queryParameters: Map<String, String>? = null
    override val body =
        SerializableValue(Body.create(listOf(uid.ptObjectUid)), Body.serializer(), false)

    @Serializable
    internal class Body(@SerialName("data") val uids: List<PTObjectDeletable>) {
        companion object {
            /**
             * Each PTObjectUid maps to one PTObjectDeletable in the same order, and an empty input
             * yields an empty "data" list.
             */
            fun create(uids: List<PTObjectUid>): Body {
                return Body(uids.map { PTObjectDeletable(it) })
            }
        }
    }
}
