package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Posts one request that relates a single "from" entity to every entity in the operation data,
 * with no query parameters.
 */
open class DefaultCreateRelationshipRequest internal constructor(
    private val operationData: RelationshipOperationData
) : PushQueueNetwork.Request<DefaultCreateRelationshipRequest.Body>() {
    /**
     * The host of the API. Defaults to [APIHost.CACAHUETE].
     *
     * @return an instance of an [APIHost]
     */
    override val host: APIHost = operationData.apiHost ?: APIHost.CACAHUETE

    /**
     * The path of this request.
     *
     * @return the path as a [String]
     */
    override val path: String = operationData.apiPath

    /**
     * The HTTP method of this request. Always [Request.Method.POST].
     *
     * @return a [Request.Method]
     */
    override val method: Request.Method = Request.Method.POST

    /**
     * The parameters that should be added to the query portion of the request.
     *
     * @return the mapping of parameter name to value
     */
    override val queryParameters: Map<String, String>? = null

    /**
     * The body of the request.
     *
     * @return the body of the request wrapped in a [SerializableValue] alongside its relevant [KSerializer].
     */
    override val body: SerializableValue<Body> get() {
        // The "from" entity is shared by every pair in the request
        val fromEntity = EntityJson(
            uid = operationData.fromUid,
            domain = operationData.fromDomain,
            type = operationData.fromType
        )
        return SerializableValue(
            Body(
                references = operationData.entities.map { relationshipEntity ->
                    val entity = EntityJson(
                        uid = relationshipEntity.uid,
                        domain = relationshipEntity.relationshipDomain,
                        type = relationshipEntity.entityType
                    )

                    // Each pair always lists the shared "from" entity first and the target second,
                    // giving one pair per entry in operationData.entities; an empty entities list
                    // yields an empty references list.
                    Entities(listOf(fromEntity, entity))
                }
            ),
            Body.serializer(),
            false
        )
    }

    @Serializable
    class Entities(val entities: List<EntityJson>)

    /**
     * The uid is written under the JSON key "id", not "uid".
     */
    @Serializable
    data class EntityJson(
        @SerialName("id")
        val uid: RelationshipEntityUid,
        val domain: RelationshipDomain,
        val type: RelationshipEntityType
    )

    /**
     * Serializes as {"references":[{"entities":[from, to]}, ...]}, with the key names taken from
     * the property names.
     */
    @Serializable
    class Body(
        val references: List<Entities>
    )
}
