/*
 * Creates RFI relationship links through the push queue, while BaseCreateRelationshipOperation
 * runs the operation itself. This class gives the network request, the response parsing and the
 * operation type. performRelationshipRequest sends a DefaultCreateRelationshipRequest built from
 * the operation data. parseResponse turns the returned links into server-side RelationshipEntity
 * records and asks for existing relationships to be replaced.
 */
package com.ixlebex.pgfoundation.sync.push.operations.rfis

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
import kotlinx.serialization.decodeFromString

internal class CreateRfiRelationshipOperation : BaseCreateRelationshipOperation {

    /**
     * Restores the operation from a persisted queue row, and updateDownstreamDeletes is passed to
     * the base class unchanged.
     */
    constructor(
        operationState: PushOperationState,
        repository: RelationshipRepositoryImpl,
        updateDownstreamDeletes: ((PushOperation) -> Boolean) -> Unit,
    ) : super(operationState, repository, updateDownstreamDeletes)

    /**
     * Makes a new operation from relationship metadata for enqueueing.
     */
    constructor(
        localizedDescription: String,
        metadata: RelationshipOperationData,
        repository: RelationshipRepositoryImpl,
        updateDownstreamDeletes: ((PushOperation) -> Boolean) -> Unit,
    ) : super(localizedDescription, metadata, repository, updateDownstreamDeletes)

    override fun parseResponse(
        successResponse: PushQueueNetwork.Response
    ): CreateRelationshipParsedResponse {
        // Any response that is not Success fails here with IllegalArgumentException before parsing
        // begins.
        require(successResponse is PushQueueNetwork.Response.Success) {
            "parseResponse is only expected to be called for successful requests."
        }

        val successString = successResponse.responseData.toKString()
        // Malformed or mismatched JSON makes decodeFromString throw, so nothing is returned for
        // it.
        val createRelationshipJson = PG_JSON.decodeFromString<CreateRelationshipResponseJson>(successString)
        // Each link's entities are flattened into one list, and each entity takes its link's id as
        // relationshipUid and its link's createdOn. For example, two links with three entities and
        // one entity give four entities.
        val parsedLinks = createRelationshipJson.links.flatMap { link ->
            link.entities.map {
                RelationshipEntity(
                    uid = it.id,
                    createdOn = link.createdOn,
                    type = it.type.type,
                    domain = DbEnum.Unknown(it.domain.serverDomain),
                    relationshipUid = link.id,
                    isCreatedLocal = false,
                    isDeleted = false
                )
            }
        }

        // All parsed entities go into a single Relationship, and replaceExisting asks that they
        // replace the stored ones rather than be merged with them.
        return CreateRelationshipParsedResponse(
            parsedRelationships = listOf(CreateRelationshipParsedResponse.Relationship(parsedLinks)),
            replaceExisting = true
        )
    }

    override suspend fun performRelationshipRequest(
        network: PushQueueNetwork
    ): PushQueueNetwork.Response =
        network.pushRequest(
            request = DefaultCreateRelationshipRequest(
                operationData = model
            )
        )

    override val operationType = OperationType.CREATE_RFI_RELATIONSHIP
}
