/*
 * Builds the POST request that links one source entity to each of several target entities for the
 * push queue. The body getter rebuilds its payload on every access: a list of references, each
 * holding two entity entries, the source first and then one target. The host falls back to a fixed
 * default when the operation data gives none, and the path comes straight from that data.
 */
package com.ixlebex.pgfoundation.sync.push.operations.schedule

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.relationships.RelationshipOperationData

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class CreateScheduleActivityRelationshipRequest internal constructor(
    private val operationData: RelationshipOperationData
) : PushQueueNetwork.Request<CreateScheduleActivityRelationshipRequest.Body>() {

    override val host: APIHost = operationData.apiHost ?: APIHost.CACAHUETE

    override val path = operationData.apiPath

    override val method = Request.Method.POST

    override val queryParameters: Map<String, String>? = null

    override val body: SerializableValue<Body>
        get() {
            val entityJson = EntityJson(
                operationData.fromUid,
                operationData.fromDomain,
                operationData.fromType,
            )

            // Each reference pairs the source entity with one of the target entities.
            val entities = operationData.entities.map {
                // For example, three targets yield three references, each holding the same source
                // entry followed by one target entry.
                Entities(
                    listOf(
                        entityJson,
                        EntityJson(
                            it.uid,
                            it.relationshipDomain,
                            it.entityType,
                        )
                    )
                )
            }

            // An empty target list yields a body with an empty references array.
            val body = Body(entities)
            return SerializableValue(
                body, Body.serializer(), false
            )
        }

    /**
     * Serializes as an object whose "references" array holds objects that each carry an "entities"
     * array.
     */
    @Serializable
    class Body(val references: List<Entities>)

    @Serializable
    class Entities(val entities: List<EntityJson>)

    /**
     * The uid is written under the key "id", while domain and type keep their property names.
     */
    @Serializable
    data class EntityJson(
        @SerialName("id")
        val uid: RelationshipEntityUid,
        val domain: RelationshipDomain,
        val type: RelationshipEntityType
    )
}
