/*
 * Builds the POST request that removes meetings relationships. The body lists, under
 * relationshipIds, the uid string of every entity in the operation data, and it is sent to the
 * stored API path.
 */
package com.ixlebex.pgfoundation.sync.push.operations.meetings

import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.relationships.RelationshipOperationData
import kotlinx.serialization.Serializable

internal class MeetingsDeleteRelationshipRequest(
    private val operationData: RelationshipOperationData
) : PushQueueNetwork.Request<MeetingsDeleteRelationshipRequest.Body>() {

    @Serializable
    class Body(
        val relationshipIds: List<String>
    )

    /**
     * No query string is sent, because all ids travel in the body.
     */
    override val queryParameters: Map<String, String>? = null

    /**
     * Falls back to the FORGE host when the operation data carries no host.
     */
    override val host: APIHost = operationData.apiHost
        ?: APIHost.FORGE

    override val path: String = operationData.apiPath

    override val method: Request.Method = Request.Method.POST

    /**
     * Rebuilt on each read from the current entities, so an operation with no entities sends an
     * empty list.
     */
    override val body: SerializableValue<Body> get() {
        val body = Body(operationData.entities.map { it.relationshipUid.uidString })
        return SerializableValue(body, Body.serializer(), false)
    }

}
