/*
 * Sends the removal of a link from an RFI to another entity as one queued push operation. Both
 * constructors pass their arguments to BaseDeleteRelationshipOperation, which holds the model that
 * performOperation reads. performOperation wraps that model in an RfiDeleteRelationshipRequest,
 * sends it through PushQueueNetwork.pushRequest and returns the network's operationResponse
 * unchanged. The nested request fixes the host and method and serializes a single linked entity as
 * the body.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.RelationshipRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType

import kotlinx.serialization.Serializable

internal class RfiDeleteRelationshipOperation : BaseDeleteRelationshipOperation {

    override val operationType = OperationType.DELETE_RFI_RELATIONSHIP

    /**
     * Restores the operation from a stored PushOperationState rather than from separate fields.
     */
    constructor(
        operationState: PushOperationState,
        repository: RelationshipRepositoryImpl
    ) : super(operationState, repository)

    /**
     * Creates a new operation from the two related entity uids and the endpoint the request is
     * sent to.
     */
    constructor(
        localizedDescription: String,
        sourceUid: RelationshipEntityUid,
        linkedUid: RelationshipEntityUid,
        apiPath: String,
        apiHost: APIHost,
        repository: RelationshipRepositoryImpl
    ) : super(localizedDescription, sourceUid, linkedUid, apiPath, apiHost, repository)

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // The path is taken from the model, so each operation carries its own endpoint.
        val request = RfiDeleteRelationshipRequest(
            apiPath = model.apiPath,
            model = model
        )

        // Failures come back in the returned operationResponse, and this method does no retry or
        // extra handling.
        val response = network.pushRequest(request)
        return response.operationResponse
    }

    class RfiDeleteRelationshipRequest(
        apiPath: String,
        private val model: RelationshipOperationData
    ) : PushQueueNetwork.Request<RfiDeleteRelationshipRequest.RfiBody>() {

        /**
         * No query string is added, so the request relies on the path and the body alone.
         */
        override val queryParameters: Map<String, String>? = null
        override val host: APIHost
            get() = APIHost.FORGE
        override val method: Request.Method
            get() = Request.Method.POST
        override val path: String = apiPath

        // The request body links the first entity of the operation model
        override val body: SerializableValue<RfiBody>
            get() {
                // model.entities must hold at least one element, or indexing at 0 throws. Any
                // later entities are not sent, so items always holds exactly one Item.
                return SerializableValue(
                    RfiBody(
                        listOf(
                            Item(
                                model.entities[0].uid.uidString,
                                model.entities[0].type
                            )
                        )
                    ),
                    RfiBody.serializer(),
                    false
                )
            }

        /**
         * The body is an object that wraps the items list rather than a bare list.
         */
        @Serializable
        class RfiBody(
            val items: List<Item>
        )

        @Serializable
        data class Item(
            val linkedItemId: String,
            val linkedItemType: String
        )
    }
}
