/*
 * Queues and sends the deletion of a schedule relationship between two entities as a push
 * operation. An instance is built either from a stored operation state or from the two entity uids
 * plus an API path and host, and both paths hand everything to the base delete-relationship class.
 * When the queue runs it, performOperation wraps the operation's model in a nested request, sends
 * it through the push network and returns the network's operation response as is. The request body
 * lists a single item taken from the model's entities.
 */
package com.ixlebex.pgfoundation.sync.push.operations.schedule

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
import com.ixlebex.pgfoundation.sync.push.operations.relationships.BaseDeleteRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.relationships.RelationshipOperationData
import kotlinx.serialization.Serializable

internal class ScheduleDeleteRelationshipOperation : BaseDeleteRelationshipOperation {
    /**
     * Builds the operation from an already stored push operation state.
     */
    constructor(
        operationState: PushOperationState,
        repository: RelationshipRepositoryImpl) : super(operationState, repository)
    /**
     * Builds a new operation from the source and linked uids, passing all arguments through to the
     * base class in the same order.
     */
    constructor(
        localizedDescription: String,
        sourceUid: RelationshipEntityUid, linkedUid: RelationshipEntityUid,
        apiPath: String,
        apiHost: APIHost,
        repository: RelationshipRepositoryImpl) : super(
            localizedDescription,
            sourceUid,
            linkedUid,
            apiPath,
            apiHost,
            repository
    )

    /**
     * Tags this operation as a schedule-activity relationship delete within the push queue.
     */
    override val operationType = OperationType.DELETE_SCHEDULE_ACTIVITY_RELATIONSHIP

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // The request path comes from the model, not from a fixed route.
        val request = ScheduleDeleteRelationshipRequest(model.apiPath, model)
        val response = network.pushRequest(request)

        // The result is passed on unchanged, so success or failure is whatever the network
        // response reports.
        return response.operationResponse
    }

    internal class ScheduleDeleteRelationshipRequest(apiPath: String, private val model: RelationshipOperationData) : PushQueueNetwork.Request<ScheduleDeleteRelationshipRequest.ScheduleBody>() {
        override val path = apiPath
        /**
         * The delete is sent as a POST carrying a body rather than as an HTTP DELETE.
         */
        override val method = Request.Method.POST
        override val queryParameters: Map<String, String>? = null

        // The body carries only the first related entity
        override val body: SerializableValue<ScheduleBody>?
            get() {
                // Reading entities[0] throws if the entity list is empty.
                val items = listOf(Item(
                    model.entities[0].uid.uidString,
                    model.entities[0].type,
                    model.entities[0].domain
                ))
                val body = ScheduleBody(items)
                // Pairs the body with its generated serializer so the network layer can encode it.
                return SerializableValue(body, ScheduleBody.serializer(), false)
            }

        /**
         * Always sent to the FORGE host, whatever host the operation was created with.
         */
        override val host = APIHost.FORGE

        /**
         * One serialized entry per related entity, holding its uid string, type and domain.
         */
        @Serializable
        data class Item(val id: String,
                        val type: String,
                        val domain: String)

        @Serializable
        class ScheduleBody(val items: List<Item>)
    }
}
