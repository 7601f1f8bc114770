/*
 * Queued push operation that sends a newly created form comment to the server and reports the
 * server's answer. The first constructor restores the operation from stored PushOperationState,
 * and the second builds a new one from a CommentCreatable. Both pass the same CommentCreatable
 * serializer so stored and new operations encode alike. performOperation builds the request from
 * the model, the repository's project uid and the network environment.
 */
package com.ixlebex.pgfoundation.sync.push.operations.forms

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.InternalIxleBexApi
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.repositories.CommentRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.CommentCreatable
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation

@OptIn(InternalIxleBexApi::class)
@Suppress("Unused")
internal class CreateFormCommentCreatableOperation : CreateOperation<Comment, CommentUid, CommentRepositoryImpl, CommentCreatable> {
    override val operationType: OperationType = OperationType.CREATE_FORM_COMMENT_CREATABLE

    /**
     * Restores a queued operation from its persisted state; the serializer lets the base class
     * read the stored CommentCreatable back.
     */
    constructor(
        operationState: PushOperationState,
        repository: CommentRepositoryImpl
    ) :
            super(
                operationState = operationState,
                serializer = CommentCreatable.serializer(),
                repository = repository,
            )

    /**
     * Creates a new operation, wrapping the creatable with its serializer so the base class can
     * persist it.
     */
    constructor(
        localizedDescription: String,
        creatable: CommentCreatable,
        repository: CommentRepositoryImpl
    ) :
            super(
                localizedDescription,
                SerializableValue(creatable, CommentCreatable.serializer(), false),
                repository,
            )

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        val result = network.pushRequest(
            request = CreateFormCommentCreatableRequest(
                comment = creatableModel.model,
                projectUid = repository.projectUid,
                environment = network.forgeAPIEnvironment
            )
        )

        val response = result.operationResponse

        // Only a Success marks the comment as sent in the repository; any other response is
        // returned unchanged and the local comment is left as it was.
        if (response is OperationResponse.Success) {
            repository.sentSuccess(creatableModel.modelIdentifier)
        }

        return response
    }
}
