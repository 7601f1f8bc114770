/*
 * Builds the request that deletes relationships: a POST to the operation's stored path, whose JSON
 * body lists the relationship uid strings of each entity in the operation data.
 */
package com.ixlebex.pgfoundation.sync.push.operations.photos

import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.relationships.RelationshipOperationData
import kotlinx.serialization.Serializable

internal class PhotoDeleteRelationshipRequest(
    private val operationData: RelationshipOperationData,
) : PushQueueNetwork.Request<PhotoDeleteRelationshipRequest.Body>() {

    @Serializable
    class Body(
        val relationshipIds: List<String>,
    )

    /**
     * Falls back to APIHost.CAPI when the operation data names no host.
     */
    override val host: APIHost = operationData.apiHost ?: APIHost.CAPI
    override val path: String = operationData.apiPath
    override val method: Request.Method = Request.Method.POST

    override val queryParameters: Map<String, String>? = null

    /**
     * The getter computes the body on every access, so it reflects the entities at that moment;
     * with no entities, relationshipIds is an empty list. For two entities with uids a and b, the
     * list is ["a", "b"], in entity order.
     */
    override val body: SerializableValue<Body>
        get() {

        val relationshipIds = operationData.entities.map { operationEntity ->
            operationEntity.relationshipUid.uidString
        }

        return SerializableValue(Body(relationshipIds), Body.serializer(), false)
    }
}
