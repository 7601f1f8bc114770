/*
 * Describes a POST request that sends a list of relationship entities to the API, with the path
 * and optional host taken from RelationshipOperationData. The body is a JSON object whose entities
 * array holds an id and a type for each entity, rebuilt from the operation data on every read of
 * body.
 */
package com.ixlebex.pgfoundation.sync.push.operations.meetings

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.relationships.RelationshipOperationData

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class MeetingsCreateRelationshipRequest internal constructor(
    private val operationData: RelationshipOperationData
) : PushQueueNetwork.Request<MeetingsCreateRelationshipRequest.Body>() {
    /**
     * When the operation data names no host, the request goes to APIHost.CACAHUETE.
     */
    override val host: APIHost = operationData.apiHost ?: APIHost.CACAHUETE

    override val method: Request.Method = Request.Method.POST

    override val path: String = operationData.apiPath

    override val queryParameters: Map<String, String>? = null

    /**
     * A getter, so each access rebuilds the body from the current entities.
     */
    override val body: SerializableValue<Body>
        get() {
            return SerializableValue(
                value = Body(
                    entities = this.operationData.entities.map {
                        EntityJson(
                            uid = it.uid,
                            type = it.entityType
                        )
                    }
                ),
                serializer = Body.serializer(),
                useNullableSerializer = false
            )
        }

    @Serializable
    class Body(
        val entities: List<EntityJson>
    )

    /**
     * The uid is written to JSON under the key id, while type keeps its own property name.
     */
    @Serializable
    data class EntityJson(
        @SerialName("id")
        val uid: RelationshipEntityUid,
        val type: RelationshipEntityType
    )
}
