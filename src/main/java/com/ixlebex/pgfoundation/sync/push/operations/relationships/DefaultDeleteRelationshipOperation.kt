/*
 * Deletes a relationship on the server as a push-queue operation by wrapping the model's apiPath
 * and apiHost in a DELETE request and sending it through the push network. One constructor takes a
 * PushOperationState and the other takes the descriptive fields and UIDs directly; both hand
 * everything to the base class, which supplies the model read here.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.repositories.RelationshipRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType

internal class DefaultDeleteRelationshipOperation : BaseDeleteRelationshipOperation {

  override val operationType = OperationType.DELETE_RELATIONSHIP

  constructor(operationState: PushOperationState, repository: RelationshipRepositoryImpl)
    : super(operationState, repository)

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
    val request = DefaultDeleteRelationshipRequest(
      model.apiPath,
      model.apiHost
    )

    // The network's response alone becomes the operation's result, and this method makes no
    // repository call.
    return network.pushRequest(request).operationResponse
  }

}
