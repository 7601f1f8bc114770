/*
 * Pushes one new comment on a schedule activity to the server and reports the outcome to the push
 * queue. An operation is either restored from a persisted PushOperationState, with the
 * CommentCreatable read back through its serializer, or built fresh from a creatable. Both paths
 * keep the sync-state repository used later. performOperation turns the stored model into a
 * CreateScheduleActivityCommentRequest, sends it, saves the response's sync token and, on success,
 * marks the local comment as sent.
 */
package com.ixlebex.pgfoundation.sync.push.operations.schedule

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.assets_internal.push.saveSyncToken
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.repositories.CommentRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.CommentCreatable
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation

/**
 * The generic arguments tie the operation to Comment models keyed by CommentUid, stored in
 * CommentRepositoryImpl and carried as a CommentCreatable.
 */
internal class CreateScheduleActivityCommentOperation : CreateOperation<
        Comment, CommentUid, CommentRepositoryImpl, CommentCreatable
        >
{
    override val operationType: OperationType
        get() = OperationType.CREATE_SCHEDULE_COMMENT

    // Assigned in both constructors because the superclass calls take no such argument; the
    // request reads its sync token from it, and the response writes one back to it.
    private val syncStateRepository: ProjectDownloadSyncStateRepository

    // Restores a queued operation from saved state, giving the base class
    // CommentCreatable.serializer() so it can rebuild the payload.
    @Suppress("unused")
    constructor(
        operationState: PushOperationState,
        repository: CommentRepositoryImpl,
        syncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        operationState, CommentCreatable.serializer(), repository
    ) {
        this.syncStateRepository = syncStateRepository
    }

    // Creates a new operation by wrapping the creatable in a SerializableValue with the same
    // serializer and false as the third argument.
    constructor(
        localizedDescription: String,
        creatable: CommentCreatable,
        repository: CommentRepositoryImpl,
        syncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        localizedDescription, SerializableValue(creatable, CommentCreatable.serializer(), false), repository
    ) {
        this.syncStateRepository = syncStateRepository
    }

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        // The project comes from the repository rather than the creatable, so the comment is
        // posted under the repository's project.
        val request = CreateScheduleActivityCommentRequest(
            creatableModel.model, repository.projectUid, network.forgeAPIEnvironment, syncStateRepository
        )
        val response = network.pushRequest(request)
        // saveSyncToken is called for every response, before the outcome is checked, so it runs
        // for failed responses as well.
        response.saveSyncToken(syncStateRepository)
        // apply returns the same OperationResponse unchanged; marking the comment as sent is only
        // a side effect of success.
        return response.operationResponse.apply {
            if (this is OperationResponse.Success) {
                // Mark the local comment as sent once the server has accepted it.
                repository.sentSuccess(creatableModel.modelIdentifier)
            }
        }
    }
}
