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

/**
 * Create or Update a PT Object.
 * @param ptObjectUid The UID for the PT Object
 * @param projectUid The UID of the project
 * @param upsertFieldValue Supplies the PT Object type UID and the location UID sent in the body
 *
 * {
 *    "pt_object_type_uid": "f4302e11-be31-40ce-ba63-f8a19a3cb464",
 *    "location_uid": "cf64d62b-1d55-4741-9374-5c6b768e1935"
 * }
 */
internal class UpsertPTObjectRequestV1(
    ptObjectUid: PTObjectUid,
    projectUid: ProjectUid,
    upsertFieldValue: PTObjectUpsertFieldValueV1
) : PushQueueNetwork.Request<UpsertPTObjectRequestV1.PTObjectUpsertBodyV1>() {

    override val host: APIHost = APIHost.CAPI
    override val method: Request.Method = Request.Method.PUT
    /**
     * A PUT to a path keyed by the client-supplied object UID, so the same request creates the
     * object or replaces an existing one.
     */
    override val path: String = "/projects/$projectUid/progress_tracking/v1/pt_objects/$ptObjectUid"
    override var queryParameters: Map<String, String>? = null
        private set

    /**
     * Only the object type UID and the location UID from upsertFieldValue go into the body.
     */
    private val requestBody = PTObjectUpsertBodyV1(
        objectTypeUid = upsertFieldValue.objectTypeUid,
        locationUid = upsertFieldValue.locationUid
    )

    override val body = SerializableValue(requestBody, PTObjectUpsertBodyV1.serializer(), false)

    /**
     * The serial names map the Kotlin properties to the snake_case JSON keys shown in the class
     * comment.
     */
    @Serializable
    data class PTObjectUpsertBodyV1(
        @SerialName("pt_object_type_uid")
        val objectTypeUid: PTObjectTypeUid,
        @SerialName("location_uid")
        val locationUid: GGLocationUid?
    )
}
