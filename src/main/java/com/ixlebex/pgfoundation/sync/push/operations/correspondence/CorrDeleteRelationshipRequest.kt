/*
 * Builds the POST request that deletes correspondence relationships from
 * RelationshipOperationData: host and path come from the stored data, there are no query
 * parameters, and the JSON body lists relationship ids.
 */
package com.ixlebex.pgfoundation.sync.push.operations.correspondence

import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.relationships.RelationshipOperationData
import kotlinx.serialization.Serializable

class CorrDeleteRelationshipRequest internal constructor(
    private val operationData: RelationshipOperationData
) : PushQueueNetwork.Request<CorrDeleteRelationshipRequest.Body>() {

    override val queryParameters: Map<String, String>? = null

    /**
     * When the operation data holds no host, the request goes to APIHost.FORGE.
     */
    override val host: APIHost = operationData.apiHost ?: APIHost.FORGE

    override val path: String = operationData.apiPath

    override val method: Request.Method = Request.Method.POST

    /**
     * Because this is a getter, the id list is rebuilt from operationData.entities on each read.
     * Two entities give relationshipIds [uidA, uidB], and no entities give an empty list.
     */
    override val body: SerializableValue<Body>
        get() = SerializableValue(
            Body(
                operationData.entities.map { it.relationshipUid.uidString }
            ),
            Body.serializer(),
            false
        )

    @Serializable
    class Body(
        val relationshipIds: List<String>
    )
}
