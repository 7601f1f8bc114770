/*
 * Queued delete of a meeting item that removes the item locally on commit and restores it on
 * rollback. One constructor rebuilds the operation from a persisted PushOperationState, and the
 * other creates a new one from a description and the item uid. Before deleting,
 * fetchCurrentCreatable snapshots the item as a MeetingItemCreatable, and commit and rollback both
 * work from that creatable.model. performOperation sends a DELETE for the item to the server.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.feature.meetings.models.extensions.toCreatableModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemCreatable
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingItem
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingItemRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.DeleteOperation

internal class DeleteMeetingItemOperation :
    DeleteOperation<MeetingItem, MeetingItemUid, MeetingItemRepositoryImpl, MeetingItemCreatable> {

    override val operationType = OperationType.DELETE_MEETING_ITEM

    /**
     * Restores a queued operation from its stored state, and the serializer decodes the saved
     * creatable snapshot.
     */
    constructor(
        operationState: PushOperationState,
        repository: MeetingItemRepositoryImpl
    ) : super(
        operationState = operationState,
        serializer = MeetingItemCreatable.serializer(),
        repository = repository
    )

    /**
     * Creates a new delete for the given item uid, which becomes the operation's target
     * identifier.
     */
    constructor(
        localizedDescription: String,
        uid: MeetingItemUid,
        repository: MeetingItemRepositoryImpl
    ) : super(
        localizedDescription = localizedDescription,
        modelIdentifier = uid,
        serializer = MeetingItemCreatable.serializer(),
        repository = repository
    )

    /**
     * The base commit runs first, and only afterwards is the item removed from the local
     * repository.
     */
    override fun commit() {
        super.commit()
        repository.deleteItem(creatable.model)
    }

    /**
     * Puts back the item captured in the creatable snapshot, undoing the local delete.
     */
    override fun rollback(reason: RollbackReason) {
        repository.rollbackDelete(creatable.model)
    }

    /**
     * Rebuilt from targetIdentifier on every access, so it always follows the operation's stored
     * target.
     */
    private val meetingItemUid: MeetingItemUid
        get() = MeetingItemUid(targetIdentifier)

    /**
     * The hooks are unused, and the server's response is passed straight back as the operation
     * result.
     */
    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        return network.pushRequest(
            DeleteMeetingItemRequest(
                meetingItemUid,
                repository.projectUid,
                network.forgeAPIEnvironment
            )
        ).operationResponse
    }

    /**
     * A delete needs a snapshot for rollback, so a missing item fails the operation with
     * InvalidPushOperationException instead of queueing a delete with no snapshot.
     */
    override fun fetchCurrentCreatable(): MeetingItemCreatable =
        repository.itemWithUid(meetingItemUid).maybe()?.toCreatableModel() ?: throw InvalidPushOperationException(
            "Failed to fetch current meeting item prior to a delete"
        )
}
