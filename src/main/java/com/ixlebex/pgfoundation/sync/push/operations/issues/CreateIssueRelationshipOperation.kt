/*
 * Implements the push operation that creates a relationship for an issue on the server and
 * converts the server's reply into local relationship entities. Both constructors only pass their
 * arguments to BaseCreateRelationshipOperation; one takes a stored PushOperationState, and the
 * other a description and RelationshipOperationData. performRelationshipRequest sends the request
 * and returns the raw response. parseResponse then turns a successful response into a single
 * parsed relationship that replaces the existing one.
 */
package com.ixlebex.pgfoundation.sync.push.operations.issues

import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.repositories.RelationshipRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.push.operations.relationships.BaseCreateRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.relationships.CreateRelationshipParsedResponse
import com.ixlebex.pgfoundation.sync.push.operations.relationships.CreateRelationshipResponseJson
import com.ixlebex.pgfoundation.sync.push.operations.relationships.DefaultCreateRelationshipRequest
import com.ixlebex.pgfoundation.sync.push.operations.relationships.RelationshipOperationData
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.serializer

internal class CreateIssueRelationshipOperation : BaseCreateRelationshipOperation {

    constructor(
        operationState: PushOperationState,
        repository: RelationshipRepositoryImpl,
        updateDownstreamDeletes: ((PushOperation) -> Boolean) -> Unit
    ) : super(operationState, repository, updateDownstreamDeletes)

    constructor(
        localizedDescription: String,
        metadata: RelationshipOperationData,
        repository: RelationshipRepositoryImpl,
        updateDownstreamDeletes: ((PushOperation) -> Boolean) -> Unit
    ) : super(localizedDescription, metadata, repository, updateDownstreamDeletes)

    override val operationType = OperationType.CREATE_ISSUE_RELATIONSHIP

    /**
     * The request is built from the inherited model, and the response is returned unparsed.
     */
    override suspend fun performRelationshipRequest(network: PushQueueNetwork): PushQueueNetwork.Response {
        return network.pushRequest(DefaultCreateRelationshipRequest(model))
    }

    override fun parseResponse(successResponse: PushQueueNetwork.Response): CreateRelationshipParsedResponse {
        // Calling this with any response other than Success fails the require with an
        // IllegalArgumentException before any decoding happens.
        require(successResponse is PushQueueNetwork.Response.Success) { "parseResponse is only expected to be called for successful requests." }

        val response = PG_JSON.decodeFromString(serializer<CreateRelationshipResponseJson>(), successResponse.responseData.toKString())
        // Each entity in each link becomes one RelationshipEntity that carries that link's id and
        // createdOn, so two links holding 2 and 3 entities give 5 entities. They are marked as not
        // local and not deleted, and the server domain string is kept inside DbEnum.Unknown.
        val relationshipEntities = response.links.flatMap { link ->
            link.entities.map { referenceLinkedEntity ->
                RelationshipEntity(
                    uid = referenceLinkedEntity.id,
                    createdOn = link.createdOn,
                    type = referenceLinkedEntity.type.type,
                    domain = DbEnum.Unknown(referenceLinkedEntity.domain.serverDomain),
                    relationshipUid = link.id,
                    isCreatedLocal = false,
                    isDeleted = false
                )
            }
        }
        // All entities from every link are grouped into one Relationship, and replaceExisting is
        // set to true.
        return CreateRelationshipParsedResponse(
            parsedRelationships = listOf(CreateRelationshipParsedResponse.Relationship(relationshipEntities)),
            replaceExisting = true
        )
    }
}
