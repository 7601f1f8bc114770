/*
 * Describes the POST request that pushes a correspondence relationship's entities. The host and
 * path come from RelationshipOperationData. The body is a list of id and type pairs, which is
 * rebuilt from the operation data each time it is read.
 */
package com.ixlebex.pgfoundation.sync.push.operations.correspondence

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.relationships.RelationshipOperationData

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class CorrCreateRelationshipRequest internal constructor(
    private val operationData: RelationshipOperationData
) : PushQueueNetwork.Request<CorrCreateRelationshipRequest.Body>() {
    @Serializable
    class Body(
        val entities: List<EntityJson>
    )

    @Serializable
    data class EntityJson(
        @SerialName("id") val uid: RelationshipEntityUid,
        val type: RelationshipEntityType
    )

    /**
     * Falls back to the CACAHUETE host when the operation data names no host.
     */
    override val host: APIHost = operationData.apiHost ?: APIHost.CACAHUETE

    override val path: String = operationData.apiPath

    /**
     * No query parameters are set by default.
     */
    override var queryParameters: Map<String, String>? = null

    override val method: Request.Method = Request.Method.POST

    /**
     * This getter has no backing field, so each read maps the current entities again. For example,
     * three entities give a body with three EntityJson items.
     */
    override val body: SerializableValue<Body>
        get() = operationData.entities.map {
            EntityJson(
                uid = it.uid,
                type = it.entityType
            )
        }.let {
            SerializableValue(Body(it), Body.serializer(), false)
        }
}
