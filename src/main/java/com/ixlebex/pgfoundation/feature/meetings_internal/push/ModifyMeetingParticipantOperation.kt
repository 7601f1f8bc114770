/*
 * Queues a change to one field of a meeting participant, either its status or its type, and pushes
 * it to the server. As with meetings, the operation is built from a new value or restored from a
 * stored PushOperationState, with its state encoded as a FieldState of
 * MeetingParticipantFieldValue and the participant uid kept as the target identifier.
 * performOperation first loads the local participant, because the request also needs the
 * participant's meeting uid and member kind. fetchCurrentValue and applyFieldUpdate read and write
 * the field that matches the state's variant.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantFieldValue
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingParticipantRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldModifyOperation

internal class ModifyMeetingParticipantOperation : SingleFieldModifyOperation<MeetingParticipantRepositoryImpl,
        MeetingParticipantFieldValue> {

    companion object {
        /**
         * Both constructors use this serializer, so restored and new operations share one state
         * format.
         */
        fun stateSerializer() = FieldState.serializer(MeetingParticipantFieldValue.serializer())
    }

    /**
     * Derived from targetIdentifier, which the second constructor sets from
     * participantUid.uidString.
     */
    private val participantUid
            get() = MeetingParticipantUid(targetIdentifier)

    /**
     * Restores an operation from persisted state, decoded with stateSerializer.
     */
    constructor(
        operationState: PushOperationState,
        meetingParticipantRepository: MeetingParticipantRepositoryImpl
    ) :
            super(operationState, stateSerializer(), meetingParticipantRepository)

    /**
     * Creates a new operation whose state wraps the given value.
     */
    constructor(
        localizedDescription: String,
        participantUid: MeetingParticipantUid,
        value: MeetingParticipantFieldValue,
        meetingParticipantRepository: MeetingParticipantRepositoryImpl
    ) :
            super(
                localizedDescription,
                FieldState(value),
                stateSerializer(),
                participantUid.uidString,
                meetingParticipantRepository
            )

    override val operationType = OperationType.MODIFY_MEETING_PARTICIPANT

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // Fails with InvalidPushOperationException before any network call if the participant is
        // no longer stored locally.
        val participant = repository.participantWithUid(participantUid).maybe()
            ?: throw InvalidPushOperationException("meeting participant with uid: $participantUid does not exist")

        // The request carries the participant's meeting uid. It is marked MEMBER when the
        // participant's autodeskId is set and NON_MEMBER when it is null.
        val modifyRequest = ModifyMeetingParticipantRequest(
            participant.meetingUid,
            participantUid,
            if (participant.autodeskId != null) ParticipantType.MEMBER else ParticipantType.NON_MEMBER,
            newState.value,
            repository.projectUid,
            network.forgeAPIEnvironment
        )
        return network.pushRequest(modifyRequest).operationResponse
    }

    override fun fetchCurrentValue(
        state: FieldState<MeetingParticipantFieldValue>,
        repository: MeetingParticipantRepositoryImpl
    ): MeetingParticipantFieldValue =
        (repository.participantWithUid(participantUid).maybe()
            ?: throw InvalidPushOperationException("meeting participant with uid: $targetIdentifier does not exist")).let {
            // Returns the same variant as state.value, with its field read from the stored
            // participant. A missing participant throws InvalidPushOperationException.
            when (state.value) {
                is MeetingParticipantFieldValue.Status -> MeetingParticipantFieldValue.Status(it.status)
                is MeetingParticipantFieldValue.Type -> MeetingParticipantFieldValue.Type(it.type)
            }
        }

    override fun applyFieldUpdate(
        state: FieldState<MeetingParticipantFieldValue>,
        repository: MeetingParticipantRepositoryImpl
    ) = state.value.run {
        // Each variant writes only its own field, keyed by the participant uid.
        when (this) {
            is MeetingParticipantFieldValue.Status -> repository.updateStatus(participantUid, value)
            is MeetingParticipantFieldValue.Type -> repository.updateType(participantUid, value)
        }
    }
}
