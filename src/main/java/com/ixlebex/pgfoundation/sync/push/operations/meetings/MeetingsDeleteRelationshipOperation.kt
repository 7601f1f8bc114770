/*
 * Deletes a meetings relationship through the push queue. The base class holds the operation data,
 * and performOperation turns it into a delete request and sends it over the push network. One
 * constructor rebuilds the operation from a saved PushOperationState. The other builds it from the
 * source and linked uids plus the API path and host.
 */
package com.ixlebex.pgfoundation.sync.push.operations.meetings

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.repositories.RelationshipRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.push.operations.relationships.BaseDeleteRelationshipOperation

internal class MeetingsDeleteRelationshipOperation : BaseDeleteRelationshipOperation {

    override val operationType: OperationType = OperationType.DELETE_MEETING_RELATIONSHIP

    constructor(
        operationState: PushOperationState,
        repository: RelationshipRepositoryImpl
    ) : super (operationState, repository)

    constructor(
        localizedDescription: String,
        sourceUid: RelationshipEntityUid,
        linkedUid: RelationshipEntityUid,
        apiPath: String,
        apiHost: APIHost,
        repository: RelationshipRepositoryImpl
    ) : super(localizedDescription, sourceUid, linkedUid, apiPath, apiHost, repository)

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // model comes from the base class, and the request reads its API host, path and entity
        // uids from it.
        val request = MeetingsDeleteRelationshipRequest(model)
        // Only the OperationResponse of the push result is handed back to the caller.
        return network.pushRequest(request).operationResponse
    }
}
