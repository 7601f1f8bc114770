package com.ixlebex.pgfoundation.sync.push.operations.forms

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.repositories.CommentRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldBatchModifyOperation

/**
 * Sets one field (today: the read flag) on a batch of form comments, locally at once and on the
 * server through ModifyFormCommentRequest (POST .../forms/{formUid}/comments:read). Built by
 * CommentRepositoryImpl.markFormCommentsAsRead in chunks of 50 uids, restored by the push queue
 * for OperationType.MODIFY_FORM_COMMENT.
 */
internal class ModifyFormCommentBatchOperation :
    SingleFieldBatchModifyOperation<CommentRepositoryImpl, FormCommentFieldValue, CommentUid> {

    override val operationType = OperationType.MODIFY_FORM_COMMENT

    constructor(
        operationDescription: String,
        operation: FormCommentFieldValue,
        commentUidList: List<CommentUid>,
        repository: CommentRepositoryImpl
    ) : super(
        operationDescription,
        FieldState(operation),
        stateSerializer(),
        CommentUid.serializer(),
        commentUidList,
        repository
    )

    /**
     * Restores an operation from a persisted PushOperationState, with the same serializers.
     */
    constructor(
        operationState: PushOperationState,
        repository: CommentRepositoryImpl
    ) : super(
        operationState,
        stateSerializer(),
        CommentUid.serializer(),
        repository
    )

    override fun fetchCurrentValue(
        state: FieldState<FormCommentFieldValue>,
        identifier: CommentUid,
        repository: CommentRepositoryImpl
    ): FormCommentFieldValue = when (val value = state.value) {
        // A comment that is not stored (or has no flag) counts as read.
        is FormCommentFieldValue.FormCommentIsUnreadValue -> value.copy(
            isUnread = repository.forUid(identifier).maybe()?.isUnread ?: false
        )
    }

    override fun applyFieldUpdate(
        state: FieldState<FormCommentFieldValue>,
        identifier: CommentUid,
        repository: CommentRepositoryImpl
    ) {
        when (val value = state.value) {
            // Only marking as read has a local query; restoring "unread" on rollback leaves the
            // row as it is.
            is FormCommentFieldValue.FormCommentIsUnreadValue ->
                if (!value.isUnread) repository.markCommentAsRead(identifier)
        }
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        val commentUids = state.previousState.keys.toList()
        // Nothing to push when no comment was changed.
        if (commentUids.isEmpty()) {
            return OperationResponse.Success(null)
        }
        val request = ModifyFormCommentRequest(
            newState.value,
            commentUids,
            repo.projectUid,
            network.forgeAPIEnvironment
        )
        return network.pushRequest(request).operationResponse
    }

    companion object {
        fun stateSerializer() = FieldState.serializer(FormCommentFieldValue.serializer())
    }
}
