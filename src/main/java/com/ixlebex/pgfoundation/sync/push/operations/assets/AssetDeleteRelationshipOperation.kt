/*
 * Push-queue operation that deletes an asset relationship by sending one request over the queue
 * network. It can be rebuilt from a stored PushOperationState, or created new from source and
 * linked entity uids plus an API path and host. Both constructors pass everything to
 * BaseDeleteRelationshipOperation, which supplies the model that performOperation later reads.
 */
package com.ixlebex.pgfoundation.sync.push.operations.assets

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.repositories.RelationshipRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.push.operations.relationships.BaseDeleteRelationshipOperation

internal class AssetDeleteRelationshipOperation : BaseDeleteRelationshipOperation {

    override val operationType: OperationType = OperationType.DELETE_ASSET_RELATIONSHIP

    constructor(operationState: PushOperationState, repository: RelationshipRepositoryImpl) : super(operationState, repository)

    constructor(
        localizedDescription: String,
        sourceUid: RelationshipEntityUid,
        linkedUid: RelationshipEntityUid,
        apiPath: String,
        apiHost: APIHost,
        repository: RelationshipRepositoryImpl
    ) : super(localizedDescription, sourceUid, linkedUid, apiPath, apiHost, repository)

    /**
     * Wraps the inherited model in an AssetDeleteRelationshipRequest, pushes it through the
     * network and returns the operationResponse that the push yields.
     */
    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse =
        AssetDeleteRelationshipRequest(model)
            .let { request ->
                network.pushRequest(request)
                    .operationResponse
            }
}
