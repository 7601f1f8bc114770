/*
 * Pushes the deletion of photo relationships to the server as one push-queue operation. State and
 * the model come from BaseDeleteRelationshipOperation; this class only sets the operation type
 * and, in performOperation, wraps the inherited model in a PhotoDeleteRelationshipRequest and
 * sends it through the push-queue network. One constructor restores an operation from stored
 * state, and the other builds a new one from source and linked uids and an API target.
 */
package com.ixlebex.pgfoundation.sync.push.operations.photos

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.repositories.RelationshipRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.push.operations.relationships.BaseDeleteRelationshipOperation

internal class PhotoDeleteRelationshipOperation : BaseDeleteRelationshipOperation {

    override val operationType = OperationType.DELETE_PHOTO_RELATIONSHIP

    /**
     * Rebuilds the operation from a persisted PushOperationState, passing it and the repository
     * straight to the base class.
     */
    constructor(
        operationState: PushOperationState,
        repository: RelationshipRepositoryImpl,
    ) : super(
        operationState,
        repository,
    )

    /**
     * Creates a new deletion between sourceUid and linkedUid, aimed at apiPath on apiHost; every
     * argument passes unchanged to the base class.
     */
    internal constructor(
        localizedDescription: String,
        sourceUid: RelationshipEntityUid,
        linkedUid: RelationshipEntityUid,
        apiPath: String,
        apiHost: APIHost,
        repository: RelationshipRepositoryImpl,
    ) : super(
        localizedDescription = localizedDescription,
        sourceUid = sourceUid,
        linkedUid = linkedUid,
        apiPath = apiPath,
        apiHost = apiHost,
        repository = repository,
    )

    /**
     * hooks is not used here. The result is whatever OperationResponse the network reports for the
     * single pushed request, returned with no retry or local change in this method.
     */
    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork,
    ): OperationResponse {

        val request = PhotoDeleteRelationshipRequest(
            operationData = model,
        )

        val requestResponse = network.pushRequest(request)

        return requestResponse.operationResponse
    }
}
