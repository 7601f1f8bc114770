/*
 * Push operation that sends a new comment to the server and, on success, tells the comment
 * repository the comment was sent. It is either built fresh from a CommentCreatable or restored
 * from a stored PushOperationState, and both paths use CommentCreatable's serializer.
 */
package com.ixlebex.pgfoundation.sync.push.operations

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.repositories.CommentRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation

internal class CreateCommentOperation : CreateOperation<Comment, CommentUid, CommentRepositoryImpl, CommentCreatable> {

    override val operationType = OperationType.CREATE_COMMENT

    /**
     * Restores a queued operation from its stored state, passing the serializer needed to read the
     * CommentCreatable back.
     */
    constructor(
        operationState: PushOperationState,
        repository: CommentRepositoryImpl
    ) : super(
        operationState = operationState,
        serializer = CommentCreatable.serializer(),
        repository = repository
    )

    constructor(
        localizedDescription: String,
        creatable: CommentCreatable,
        repository: CommentRepositoryImpl
    ) : super(
        localizedDescription = localizedDescription,
        creatable = SerializableValue(
            creatable,
            CommentCreatable.serializer(),
            false
        ),
        repository = repository
    )

    /**
     * Pushes the model with the repository's projectUid. Only a Success response calls sentSuccess
     * with the comment uid, and Success is then returned as is. Any other response leaves the
     * repository untouched and is returned unchanged.
     */
    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        val result =
            network.pushRequest(CreateCommentRequest(creatableModel.model, repository.projectUid))
        when (result.operationResponse) {
            is OperationResponse.Success -> {
                repository.sentSuccess(creatableModel.modelIdentifier)
            }
            else -> Unit
        }
        return result.operationResponse

    }
}
