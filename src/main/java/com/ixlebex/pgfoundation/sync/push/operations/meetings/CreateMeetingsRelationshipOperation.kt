/*
 * Pushes a new meeting relationship to the server and turns the server's reply into parsed
 * relationships. An instance is either rebuilt from a stored PushOperationState or made from new
 * RelationshipOperationData, and both constructors pass everything straight to
 * BaseCreateRelationshipOperation. performRelationshipRequest sends the request and returns
 * whatever response comes back. parseResponse should then be given only a Success response. It
 * turns each item of that response's JSON list into one Relationship.
 */
package com.ixlebex.pgfoundation.sync.push.operations.meetings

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

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

internal class CreateMeetingsRelationshipOperation : BaseCreateRelationshipOperation {

    /**
     * Restores a persisted operation.
     */
    constructor(
        operationState: PushOperationState,
        repository: RelationshipRepositoryImpl,
        updateDownstreamDeletes: ((PushOperation) -> Boolean) -> Unit,
    ) : super(
        operationState = operationState,
        repository = repository,
        updateDownstreamDeletes = updateDownstreamDeletes,
    )

    /**
     * Builds a new operation from a description and relationship data rather than from a stored
     * PushOperationState.
     */
    internal constructor(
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

    override val operationType: OperationType = OperationType.CREATE_MEETING_RELATIONSHIP

    override fun parseResponse(successResponse: PushQueueNetwork.Response): CreateRelationshipParsedResponse {
        // Any other response type throws IllegalArgumentException here, so callers must send only
        // successful responses to this method.
        require(successResponse is PushQueueNetwork.Response.Success) {
            "parseResponse is only expected to be called for successful requests."
        }

        // The response bytes are read as text and decoded with PG_JSON as a JSON array. Each array
        // item becomes one Relationship, and the repository converts every entity in it using that
        // item's createdOn and uid. So all entities from one item share the same relationship uid
        // and creation date, and a decoding error reaches the caller.
        val relationships = successResponse.responseData.toKString()
            .let { jsonString ->
                PG_JSON.decodeFromString(
                    ListSerializer(serializer<MeetingsCreateRelationshipResponseJson>()),
                    jsonString
                )
            }.map { item ->
                CreateRelationshipParsedResponse.Relationship(
                    entities = item.entities.map { t ->
                        repository.toRelationship(
                            entityJson = t,
                            relationshipCreatedDate = item.createdOn,
                            relationshipUid = item.uid,
                        )
                    }
                )
            }

        // Every result from this operation has replaceExisting set to true, whatever the response
        // contained.
        return CreateRelationshipParsedResponse(
            parsedRelationships = relationships,
            replaceExisting = true,
        )
    }

    override suspend fun performRelationshipRequest(
        network: PushQueueNetwork
    ): PushQueueNetwork.Response {
        // Wraps the operation's model in a DefaultCreateRelationshipRequest and returns the
        // pushRequest response unchanged, whether or not it succeeded.
        return DefaultCreateRelationshipRequest(operationData = model).let {
            network.pushRequest(it)
        }
    }
}
