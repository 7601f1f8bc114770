/*
 * Defines the push operation that creates correspondence relationships on the server. It can be
 * rebuilt from a stored PushOperationState or made new from a description plus
 * RelationshipOperationData, and both paths hand their arguments unchanged to
 * BaseCreateRelationshipOperation. It overrides two steps: performRelationshipRequest sends the
 * create request through PushQueueNetwork, and parseResponse turns the JSON reply of a successful
 * request into relationship models through the repository.
 */
package com.ixlebex.pgfoundation.sync.push.operations.correspondence

import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.repositories.RelationshipRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.push.operations.relationships.BaseCreateRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.relationships.CreateRelationshipParsedResponse
import com.ixlebex.pgfoundation.sync.push.operations.relationships.DefaultCreateRelationshipRequest
import com.ixlebex.pgfoundation.sync.push.operations.relationships.RelationshipOperationData
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.serializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * Push operation used to create new correspondence relationship records.
 */
internal class CorrCreateRelationshipOperation : BaseCreateRelationshipOperation {
    override val operationType: OperationType = OperationType.CREATE_CORR_RELATIONSHIP

    /**
     * Rebuilds an operation from its persisted queue state.
     */
    constructor(
        operationState: PushOperationState,
        repository: RelationshipRepositoryImpl,
        updateDownstreamDeletes: ((PushOperation) -> Boolean) -> Unit
    ) : super(
        operationState = operationState,
        repository = repository,
        updateDownstreamDeletes = updateDownstreamDeletes
    )

    /**
     * Creates a new operation from a readable description and the relationship data to push.
     */
    constructor(
        localizedDescription: String,
        metadata: RelationshipOperationData,
        repository: RelationshipRepositoryImpl,
        updateDownstreamDeletes: ((PushOperation) -> Boolean) -> Unit
    ) : super(
        localizedDescription = localizedDescription,
        metadata = metadata,
        repository = repository,
        updateDownstreamDeletes = updateDownstreamDeletes
    )

    /**
     * Builds the request from the base class's model and returns the raw network response without
     * inspecting it.
     */
    override suspend fun performRelationshipRequest(network: PushQueueNetwork): PushQueueNetwork.Response {
        return network.pushRequest(DefaultCreateRelationshipRequest(model))
    }

    override fun parseResponse(successResponse: PushQueueNetwork.Response): CreateRelationshipParsedResponse {
        // Only a Success response carries responseData, so any other response fails here with
        // IllegalArgumentException instead of being decoded.
        require(successResponse is PushQueueNetwork.Response.Success) {
            "parseResponse is only expected to be called for successful requests."
        }
        // The reply is a JSON array in which each element describes one created relationship with
        // its uid, createdOn and entities.
        val relationships = PG_JSON.decodeFromString(
            ListSerializer(serializer<CorrCreateRelationshipResponseJson>()),
            successResponse.responseData.toKString()
        )

        return relationships.map {
            // Each entity is stamped with its element's createdOn and uid, so an element with two
            // entities yields two models that share one uid.
            val entities = it.entities.map { entity ->
                repository.toRelationship(entity, it.createdOn, it.uid)
            }
            // Entities stay grouped per element, giving one Relationship for each array element in
            // reply order.
            CreateRelationshipParsedResponse.Relationship(entities)
        }.let { CreateRelationshipParsedResponse(it, true) }
    }
}
