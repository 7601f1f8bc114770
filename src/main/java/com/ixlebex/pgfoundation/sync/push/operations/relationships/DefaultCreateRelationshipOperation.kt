/*
 * Implements the create-relationship push operation: it sends its model as a create request, then
 * decodes a successful reply into relationships built by the repository. Either constructor passes
 * its arguments straight to the base class, so the two differ only in how the operation is built.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.repositories.RelationshipRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

internal open class DefaultCreateRelationshipOperation : BaseCreateRelationshipOperation {

    override val operationType: OperationType = OperationType.CREATE_RELATIONSHIP

    /**
     * Builds the operation from a stored PushOperationState.
     */
    constructor(
        operationState: PushOperationState,
        repository: RelationshipRepositoryImpl,
        updateDownstreamDeletes: ((PushOperation) -> Boolean) -> Unit
    ) : super(operationState, repository, updateDownstreamDeletes)

    /**
     * Builds the operation from a description and relationship metadata.
     */
    constructor(
        localizedDescription: String,
        metadata: RelationshipOperationData,
        repository: RelationshipRepositoryImpl,
        updateDownstreamDeletes: ((PushOperation) -> Boolean) -> Unit
    ) : super(localizedDescription, metadata, repository, updateDownstreamDeletes)

    override suspend fun performRelationshipRequest(network: PushQueueNetwork): PushQueueNetwork.Response {
        return network.pushRequest(
            DefaultCreateRelationshipRequest(model)
        )
    }

    override fun parseResponse(successResponse: PushQueueNetwork.Response): CreateRelationshipParsedResponse {
        // Calling this with a non-success response throws IllegalArgumentException.
        require(successResponse is PushQueueNetwork.Response.Success) { "parseResponse is only expected to be called for successful requests." }

        val jsonString = successResponse.responseData.toKString()
        // The reply must be a JSON array of relationship records; decoding throws if the text does
        // not match.
        val parsedResponse: List<DefaultCreateRelationshipResponseJson> =
            PG_JSON.decodeFromString(ListSerializer(serializer<DefaultCreateRelationshipResponseJson>()), jsonString)

        // Each record's createdOn and uid are applied to every one of its entities, so an array of
        // two records holding three and one entities yields two Relationship entries holding three
        // and one.
        return CreateRelationshipParsedResponse(
            parsedResponse.map { relationshipJson ->
                val entities = relationshipJson.entities.map { json ->
                    repository.toRelationship(json, relationshipJson.createdOn, relationshipJson.uid)
                }
                CreateRelationshipParsedResponse.Relationship(entities)
            },
            true
        )
    }
}
