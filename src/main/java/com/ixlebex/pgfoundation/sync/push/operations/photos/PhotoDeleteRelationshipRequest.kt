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
     * Falls back to CAPI when the operation data has no host.
     */
    private val host = operationData.apiHost ?: APIHost.CAPI
    private val path = operationData.apiPath
    private val method = Request.Method.POST
    /**
     * Never set, so no query parameters are ever sent.
     */
    private var queryParameters: Map<String, String>? = null

    override fun getHost() = host

    override fun getPath() = path

    override fun getMethod() = method

    override fun getQueryParameters() = queryParameters

    override fun getBody(): SerializableValue<Body> {

        // One relationship uid per entity, in entity order. No entities give an empty list rather
        // than a skipped request.
        val relationshipIds = operationData.entities.map { operationEntity ->
            operationEntity.relationshipUid.uidString
        }

        return SerializableValue(Body(relationshipIds), Body.serializer(), false)
    }
}
