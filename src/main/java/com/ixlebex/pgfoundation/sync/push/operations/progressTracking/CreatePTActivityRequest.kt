/*
 * Describes a POST to the CAPI host that attaches an activity type to a progress-tracking object
 * in a project: the project uid goes into the path, while the object uid and activity type uid
 * travel in the serialized Body.
 */
package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class CreatePTActivityRequest(
        projectUid: ProjectUid,
        objectUid: PTObjectUid,
        activityTypeUid: PTActivityTypeUid
) : PushQueueNetwork.Request<CreatePTActivityRequest.Body>() {
    override val method: Request.Method = Request.Method.POST

    override val host: APIHost = APIHost.CAPI

    /**
     * The project uid is inserted as its string form; for example, a uid printing as p1 gives
     * /projects/p1/progress_tracking/v1/pt_object_activities.
     */
    override val path: String = "/projects/${projectUid}/progress_tracking/v1/pt_object_activities"

    override var queryParameters: Map<String, String>? = null

    override val body: SerializableValue<Body> =
            SerializableValue(Body(objectUid, activityTypeUid), Body.serializer(), false)

    /**
     * The JSON keys differ from the property names (activityTypeUid is sent as pt_activity_uid),
     * so editing a SerialName changes what the server receives.
     */
    @Serializable
    class Body(
            @SerialName("pt_object_uid")
            val objectUid: PTObjectUid,
            @SerialName("pt_activity_uid")
            val activityTypeUid: PTActivityTypeUid
    )
}
