/*
 * Runs the push of a new form comment. An operation is either created from a fresh
 * FormCommentCreatable or rebuilt from a persisted PushOperationState. When it runs, it sends the
 * comment and writes the server's results back to the repository only on success.
 */
package com.ixlebex.pgfoundation.sync.push.operations.forms

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.repositories.CommentRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.forms.FormCommentJson
import kotlinx.serialization.serializer

internal class CreateFormCommentOperation :
  CreateOperation<Comment, CommentUid, CommentRepositoryImpl, FormCommentCreatable> {

  override val operationType = OperationType.CREATE_FORM_COMMENT

  constructor(
    localizedDescription: String,
    creatable: FormCommentCreatable,
    repository: CommentRepositoryImpl
  ) : super(
    localizedDescription,
    SerializableValue(creatable, FormCommentCreatable.serializer(), false),
    repository
  )

  override suspend fun performOperation(
    hooks: PushQueueClientHooks,
    network: PushQueueNetwork
  ): OperationResponse {
    // The request combines the creatable's comment and form id, the repository's project uid and
    // the network's API environment.
    val request = CreateFormCommentRequest(
      creatableModel.model,
      repository.projectUid,
      creatableModel.formId,
      network.forgeAPIEnvironment
    )

    val response = network.pushRequest(request)
    if (response is PushQueueNetwork.Response.Success) {
      val responseBody = response.responseData.toKString()
      // The success body is decoded as FormCommentJson. The server's uid and createdAt drive both
      // repository calls: createdAt is updated first, then the comment is marked sent.
      val formComment = PG_JSON.decodeFromString(serializer<FormCommentJson>(), responseBody)
      repository.updateCreatedAt(AbsoluteDateTime(formComment.createdAt), formComment.uid)
      repository.sentSuccess(formComment.uid)
    }

    // On failure the repository is untouched, and only the response's outcome is returned.
    return response.operationResponse
  }

  /**
   * Restores a saved operation, decoding the creatable with the same serializer the first
   * constructor uses.
   */
  constructor(
    operationState: PushOperationState,
    repository: CommentRepositoryImpl
  ) : super(
    operationState,
    FormCommentCreatable.serializer(),
    repository
  )
}
