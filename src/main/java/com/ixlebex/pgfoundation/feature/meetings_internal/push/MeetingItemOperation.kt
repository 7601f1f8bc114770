/*
 * Pushes a change to one field of a meeting item. The new value is held as a FieldState, and
 * MeetingItemRepositoryImpl is used to read the item's current value and to write a value locally.
 * The value is sent to the server as a ModifyMeetingItemRequest. In every method, the
 * MeetingItemFieldValue variant decides which field is involved.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemFieldValue
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemStatus
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingItemRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldModifyOperation

internal class MeetingItemOperation :
    SingleFieldModifyOperation<MeetingItemRepositoryImpl, MeetingItemFieldValue> {

    override val operationType = OperationType.MODIFY_MEETING_ITEM

    /**
     * Rebuilds an operation from a stored PushOperationState. Both constructors pass
     * stateSerializer(), so new and restored operations use the same state format.
     */
    constructor(
        operationState: PushOperationState,
        meetingItemRepository: MeetingItemRepositoryImpl
    ) : super(
        operationState,
        stateSerializer(),
        meetingItemRepository
    )

    /**
     * Starts a new operation whose state holds the single value to push, keyed by the item's uid
     * string.
     */
    constructor(
        localizedDescription: String,
        meetingItemUid: MeetingItemUid,
        value: MeetingItemFieldValue,
        meetingRepository: MeetingItemRepositoryImpl
    ) : super(
        localizedDescription,
        FieldState(value),
        stateSerializer(),
        meetingItemUid.uidString,
        meetingRepository
    )

    /**
     * Recomputed from targetIdentifier on each access rather than kept as separate state.
     */
    private val meetingItemUid get() = MeetingItemUid(targetIdentifier)

    override fun fetchCurrentValue(
        state: FieldState<MeetingItemFieldValue>,
        repository: MeetingItemRepositoryImpl
    ): MeetingItemFieldValue {
        // A missing item makes the operation invalid instead of falling back to a default value.
        val meetingItem = repository.itemWithUid(meetingItemUid).maybe()
            ?: throw InvalidPushOperationException("meeting item with uid: $targetIdentifier does not exist")
        // Reads the item's current value for the same field as state.value. A null message becomes
        // an empty string and a null status becomes OPEN, so a Status state over an item with no
        // status yields Status(OPEN).
        return when (state.value) {
            is MeetingItemFieldValue.Message -> MeetingItemFieldValue.Message(meetingItem.message ?: "")
            is MeetingItemFieldValue.Status -> MeetingItemFieldValue.Status(meetingItem.status ?: MeetingItemStatus.OPEN)
            is MeetingItemFieldValue.Flagged -> MeetingItemFieldValue.Flagged(meetingItem.flagged)
            is MeetingItemFieldValue.DueDate -> MeetingItemFieldValue.DueDate(meetingItem.dueDate)
        }
    }

    override fun applyFieldUpdate(
        state: FieldState<MeetingItemFieldValue>,
        repository: MeetingItemRepositoryImpl
    ) {
        // Writes the value locally with the repository updater for its field; for example,
        // Flagged(true) calls updateFlagged(meetingItemUid, true).
        when (val value = state.value) {
            is MeetingItemFieldValue.Message -> repository.updateMessage(meetingItemUid, value.value)
            is MeetingItemFieldValue.Status -> repository.updateStatus(meetingItemUid, value.value)
            is MeetingItemFieldValue.DueDate -> repository.updateDueDate(meetingItemUid, value.value)
            is MeetingItemFieldValue.Flagged -> repository.updateFlagged(meetingItemUid, value.value)
        }
    }

    /**
     * Sends newState.value with the repository's project uid and the network's API environment,
     * and returns the server reply's operationResponse as this operation's result.
     */
    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        val request = ModifyMeetingItemRequest(
            meetingItemUid = meetingItemUid,
            meetingItemFieldValue = newState.value,
            projectUid = repository.projectUid,
            environment = network.forgeAPIEnvironment
        )
        return network.pushRequest(request).operationResponse
    }

    companion object {
        /**
         * Pairs FieldState's serializer with MeetingItemFieldValue's serializer for the value it
         * wraps.
         */
        fun stateSerializer() = FieldState.serializer(MeetingItemFieldValue.serializer())
    }
}
