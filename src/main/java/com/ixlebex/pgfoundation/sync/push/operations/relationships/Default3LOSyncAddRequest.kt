/*
 * Builds the push-queue PUT request that links one source entity to each target entity in the
 * operation data, sending a sync token with the links. The host comes from the operation data and
 * falls back to FORGE, and the path is taken from the operation data unchanged. The body is
 * rebuilt from the current operation data on every read.
 */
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

internal class Default3LOSyncAddRequest(
    private val operationData: RelationshipOperationData,
    private val syncToken: String,
) : PushQueueNetwork.Request<Default3LOSyncAddRequest.Body>() {

    override val host: APIHost = operationData.apiHost ?: APIHost.FORGE

    override val path = operationData.apiPath

    override val method = Request.Method.PUT

    override val body: SerializableValue<Body>
        get() = SerializableValue(Body(syncToken, operationData.entities.map {
            Relationship(
                listOf(
                    EntityJson(
                        operationData.fromUid,
                        operationData.fromDomain,
                        operationData.fromType
                    ),
                    EntityJson(
                        it.uid,
                        it.relationshipDomain,
                        it.entityType
                    )
                )
            )
        }), Body.serializer(), false)

    /**
     * Starts as null, so no query string is added, and only this class can reassign it.
     */
    override var queryParameters: Map<String, String>? = null
        private set

    @Serializable
    class Body(
        val syncToken: String,
        val relationships: List<Relationship>
    )

    @Serializable
    class Relationship(
        val entities: List<EntityJson>
    )

    @Serializable
    data class EntityJson(
        @SerialName("id") val uid: RelationshipEntityUid,
        val domain: RelationshipDomain,
        val type: RelationshipEntityType
    )
}
