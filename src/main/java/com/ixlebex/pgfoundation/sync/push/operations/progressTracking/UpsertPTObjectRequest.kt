/*
 * Describes a PUT request on the CAPI host that sets a progress-tracking object's type, activities
 * and location. The constructor arguments fill both the URL path and the body. The body wraps
 * postBody together with its generated serializer so it can be sent through the push queue
 * network.
 */
package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class UpsertPTObjectRequest(
    ptObjectUid: PTObjectUid,
    ptObjectUpsertFieldValue: PTObjectUpsertFieldValue,
    projectUid: ProjectUid
) : PushQueueNetwork.Request<UpsertPTObjectRequest.PTObjectUpsertBody>() {


    /**
     * The project and object uids are inserted through their string forms, giving a path under the
     * project's trackable_objects collection.
     */
    override val path: String =
        "/projects/$projectUid/progress_tracking/trackable_objects/$ptObjectUid"

    override var queryParameters: Map<String, String>? = null
    override val host: APIHost =
        APIHost.CAPI
    override val method: Request.Method =
        Request.Method.PUT

    /**
     * The JSON keys are object_type_uid, trackable_object_activities (the property name as
     * written) and location_uid, whose value may be null.
     */
    @Serializable
    data class PTObjectUpsertBody(
        @SerialName("object_type_uid") val objectTypeUid: PTObjectTypeUid,
        val trackable_object_activities: List<PTActivityWithTypeModel>,
        @SerialName("location_uid") val locationUid: GGLocationUid?
    ) {
        /**
         * Two bodies are equal only when all three fields are equal by value.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PTObjectUpsertBody) return false

            if (objectTypeUid != other.objectTypeUid) return false
            if (trackable_object_activities != other.trackable_object_activities) return false
            if (locationUid != other.locationUid) return false

            return true
        }

        /**
         * Combines the three hashes with a factor of 31, with a null location counting as 0. For
         * example, hashes 1 and 2 with no location give 31*1+2=33, then 31*33+0=1023.
         */
        override fun hashCode(): Int {
            var result = objectTypeUid.hashCode()
            result = 31 * result + trackable_object_activities.hashCode()
            result = 31 * result + (locationUid?.hashCode() ?: 0)
            return result
        }
    }
    private val postBody: PTObjectUpsertBody = PTObjectUpsertBody(
        ptObjectUpsertFieldValue.objectTypeUid,
        ptObjectUpsertFieldValue.activities,
        ptObjectUpsertFieldValue.locationUid
    )
    /**
     * This is declared after postBody because property initializers run in declaration order.
     * Placed above postBody, it would read postBody before postBody is set.
     */
    override val body: SerializableValue<PTObjectUpsertBody> = SerializableValue(
        postBody,
        PTObjectUpsertBody.serializer(),
        false
    )
}
