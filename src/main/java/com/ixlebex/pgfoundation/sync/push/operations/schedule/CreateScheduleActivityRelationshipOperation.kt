/*
 * Pushes creation of relationships for a schedule activity and turns the server's reply into
 * relationship records. BaseCreateRelationshipOperation provides the model, the repository and the
 * surrounding push flow. This class supplies the operation type, the request and the parsing.
 * performRelationshipRequest sends a CreateScheduleActivityRelationshipRequest built from the
 * model. parseResponse handles only successful responses: it decodes a JSON array and maps each
 * element's entities to relationships through the repository, stamped with that element's uid and
 * createdOn.
 */
package com.ixlebex.pgfoundation.sync.push.operations.schedule

import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.repositories.RelationshipRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.push.operations.relationships.BaseCreateRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.relationships.CreateRelationshipParsedResponse
import com.ixlebex.pgfoundation.sync.push.operations.relationships.RelationshipOperationData
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

internal class CreateScheduleActivityRelationshipOperation : BaseCreateRelationshipOperation {

    override val operationType: OperationType
        get() = OperationType.CREATE_SCHEDULE_ACTIVITY_RELATIONSHIP

    override fun parseResponse(successResponse: PushQueueNetwork.Response): CreateRelationshipParsedResponse {
        // Passing any response other than Success throws IllegalArgumentException with this
        // message, before anything is decoded.
        require(successResponse is PushQueueNetwork.Response.Success) {
            "parseResponse is only expected to be called for successful requests."
        }
        // The body must be a JSON array; malformed JSON makes decodeFromString throw, and an empty
        // array yields no relationships.
        val list: List<ScheduleActivityCreateRelationshipResponseJson> =
            PG_JSON.decodeFromString(
                ListSerializer(serializer<ScheduleActivityCreateRelationshipResponseJson>()),
                successResponse.responseData.toKString()
            )
        // replaceExisting is set to true on every parse result from this operation.
        return CreateRelationshipParsedResponse(
            parsedRelationships = list.map {
                // Each array element becomes one Relationship; an element with uid R, createdOn T
                // and two entities gives two records, both carrying R and T.
                CreateRelationshipParsedResponse.Relationship(
                    entities = it.entities.map { entity ->
                        repository.toRelationship(
                            entityJson = entity,
                            relationshipCreatedDate = it.createdOn,
                            relationshipUid = it.uid
                        )
                    }
                )
            },
            replaceExisting = true
        )
    }

    override suspend fun performRelationshipRequest(network: PushQueueNetwork): PushQueueNetwork.Response {
        // A new request is built from the current model on each call, and the raw response goes
        // back to the base class for handling.
        return network.pushRequest(CreateScheduleActivityRelationshipRequest(model))
    }

    /**
     * Restores a persisted operation; the callback prunes later delete operations of the
     * relationships it replaced (see BaseCreateRelationshipOperation).
     */
    constructor(
        operationState: PushOperationState,
        repository: RelationshipRepositoryImpl,
        updateDownstreamDeletes: ((PushOperation) -> Boolean) -> Unit
    ) : super(operationState, repository, updateDownstreamDeletes)
    /**
     * Creates a new operation from relationship metadata.
     */
    constructor(
        localizedDescription: String,
        metadata: RelationshipOperationData,
        repository: RelationshipRepositoryImpl,
        updateDownstreamDeletes: ((PushOperation) -> Boolean) -> Unit
    ) : super(localizedDescription, metadata, repository, updateDownstreamDeletes)
}
