/*
 * Network request that asks the API to remove a set of relationships, sent as a POST whose JSON
 * body lists relationship ids taken from RelationshipOperationData.
 */
package com.ixlebex.pgfoundation.sync.push.operations.assets

import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.relationships.RelationshipOperationData
import kotlinx.serialization.Serializable

internal class AssetDeleteRelationshipRequest(
    private val operationData: RelationshipOperationData
) : PushQueueNetwork.Request<AssetDeleteRelationshipRequest.Body>() {

    override val queryParameters: Map<String, String>? = null

    /**
     * When the operation data has no host, the request goes to APIHost.FORGE.
     */
    override val host: APIHost = operationData.apiHost ?: APIHost.FORGE

    override val path: String = operationData.apiPath

    override val method: Request.Method = Request.Method.POST

    override val body: SerializableValue<Body>
        get() = SerializableValue(
            Body(
                relationshipIds = operationData.entities
                    .map { itemData -> itemData.relationshipUid.uidString }
            ),
            Body.serializer(),
            false
        )

    @Serializable
    class Body(val relationshipIds: List<String>)
}
