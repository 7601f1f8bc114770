/*
 * Push-queue operation that deletes a correspondence relationship between a source and a linked
 * entity by sending a delete request. It passes its constructor arguments to
 * BaseDeleteRelationshipOperation and supplies only its operation type and the network call. One
 * constructor builds a new operation and the other restores one from a stored PushOperationState.
 */
package com.ixlebex.pgfoundation.sync.push.operations.correspondence

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.repositories.RelationshipRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.push.operations.relationships.BaseDeleteRelationshipOperation

internal class CorrDeleteRelationshipOperation : BaseDeleteRelationshipOperation {

    override val operationType: OperationType = OperationType.DELETE_CORR_RELATIONSHIP

    constructor(
        localizedDescription: String,
        sourceUid: RelationshipEntityUid,
        linkedUid: RelationshipEntityUid,
        apiPath: String,
        apiHost: APIHost,
        repository: RelationshipRepositoryImpl
    ) : super(
        localizedDescription = localizedDescription,
        sourceUid = sourceUid,
        linkedUid = linkedUid,
        apiPath = apiPath,
        apiHost = apiHost,
        repository = repository
    )

    @Suppress("unused")
    constructor(
        operationState: PushOperationState,
        repository: RelationshipRepositoryImpl
    ) : super(
        operationState,
        repository
    )

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // model is RelationshipOperationData from the base class, and the request takes its host,
        // path and entity uids from it.
        val request = CorrDeleteRelationshipRequest(model)
        val response = network.pushRequest(request)
        // The network's OperationResponse is returned unchanged, so the caller decides how to
        // handle success or failure.
        return response.operationResponse
    }
}
