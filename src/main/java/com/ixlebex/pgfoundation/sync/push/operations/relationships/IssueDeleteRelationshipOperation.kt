/*
 * Deletes an issue relationship on the server by sending a POST request to the forge host. The
 * operation is either rebuilt from a stored push-operation state or built from a source uid, a
 * linked uid and an API path. When it runs, it wraps its relationship model in a request whose
 * body names one linked entity, sends that request through the push network, and returns the
 * response's operation result.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.RelationshipRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import kotlinx.serialization.Serializable

internal class IssueDeleteRelationshipOperation : BaseDeleteRelationshipOperation {
  override val operationType: OperationType = OperationType.DELETE_ISSUE_RELATIONSHIP

  /**
   * Rebuilds the operation from a persisted queue entry.
   */
  constructor(
    operationState: PushOperationState,
    repository: RelationshipRepositoryImpl
  ) : super(operationState, repository)

  /**
   * Creates a new operation from the two relationship ends.
   */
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
    // The path comes from the inherited model.
    val request = IssueDeleteRelationshipRequest(model.apiPath, model)
    val response = network.pushRequest(request)
    return response.operationResponse
  }

  class IssueDeleteRelationshipRequest(apiPath: String, private val model: RelationshipOperationData) :
    PushQueueNetwork.Request<IssueDeleteRelationshipRequest.IssueBody>() {

    override val queryParameters: Map<String, String>? = null
    override val path: String = apiPath
    override val host: APIHost = APIHost.FORGE
    override val method: Request.Method = Request.Method.POST
    /**
     * Only the first entity is sent, so an empty entities list throws here, when the request is
     * built.
     */
    override val body = SerializableValue(IssueBody(listOf(Item(
      model.entities[0].uid.uidString,
      model.entities[0].type
    ))), IssueBody.serializer(), false)

    @Serializable
    class IssueBody(
      val items: List<Item>
    )

    @Serializable
    data class Item(
      val linkedItemId: String,
      val linkedItemType: String
    )
  }
}
