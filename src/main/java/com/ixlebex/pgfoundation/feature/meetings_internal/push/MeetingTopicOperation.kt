/*
 * Builds, stores and sends an edit to one field of a meeting topic. The first constructor restores
 * the operation from a saved PushOperationState, and the second builds a new one from a field
 * value and topic uid. Both use the same FieldState serializer. fetchCurrentValue reads the
 * topic's present value for the requested field from the local repository. applyFieldUpdate writes
 * a value into that repository, and performOperation sends the new value to the server.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingTopicFieldValue
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingTopicRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldModifyOperation

import kotlinx.serialization.KSerializer

class MeetingTopicOperation : SingleFieldModifyOperation<MeetingTopicRepositoryImpl, MeetingTopicFieldValue> {

    override val operationType = OperationType.MODIFY_MEETING_TOPIC
    /**
     * Recomputed from targetIdentifier on each access, so it always matches the uid string given
     * as targetUid when the operation was built.
     */
    private val meetingTopicUid: MeetingTopicUid get() = MeetingTopicUid(targetIdentifier)

    constructor(
        operationState: PushOperationState,
        meetingTopicRepository: MeetingTopicRepositoryImpl
    ) : super(operationState, stateSerializer(), meetingTopicRepository)

    constructor(
        localizedDescription: String,
        meetingTopicUid: MeetingTopicUid,
        value: MeetingTopicFieldValue,
        meetingRepository: MeetingTopicRepositoryImpl
    ) : super(
        description = localizedDescription,
        newState = FieldState(value),
        serializer = stateSerializer(),
        targetUid = meetingTopicUid.uidString,
        repository = meetingRepository
    )

    override fun fetchCurrentValue(
        state: FieldState<MeetingTopicFieldValue>,
        repository: MeetingTopicRepositoryImpl
    ): MeetingTopicFieldValue {
        // A topic missing from the repository ends the call with InvalidPushOperationException
        // rather than returning null.
        val meetingTopic = repository
            .topicWithUid(meetingTopicUid).maybe()
            ?: throw InvalidPushOperationException(
                "meeting topic with uid: $targetIdentifier does not exist"
            )

        // Only the variant of state.value matters, not its contents: for Name it returns the
        // topic's stored name wrapped as Name.
        return when (state.value) {
            is MeetingTopicFieldValue.Name -> MeetingTopicFieldValue.Name(
                meetingTopic.name
            )
        }
    }

    override fun applyFieldUpdate(
        state: FieldState<MeetingTopicFieldValue>,
        repository: MeetingTopicRepositoryImpl
    ) {
        when (val value = state.value) {
            is MeetingTopicFieldValue.Name -> {
                repository.updateName(
                    meetingTopicUid = meetingTopicUid,
                    name = value.value
                )
            }
        }
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // Besides the topic uid and new value, the request carries the project uid from the
        // repository and the network's environment.
        val request = ModifyMeetingTopicRequest(
            meetingTopicUid,
            newState.value,
            repository.projectUid,
            network.forgeAPIEnvironment
        )

        val networkResponse = network.pushRequest(request)
        return networkResponse.operationResponse
    }

    companion object {
        /**
         * Both constructors call this, so restored and newly built states use the same serialized
         * shape.
         */
        fun stateSerializer(): KSerializer<FieldState<MeetingTopicFieldValue>> {
            return FieldState.serializer(MeetingTopicFieldValue.serializer())
        }
    }
}
