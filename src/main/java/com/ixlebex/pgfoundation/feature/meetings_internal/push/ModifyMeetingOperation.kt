/*
 * Queues a change to one field of a meeting and pushes it to the server. An operation is built
 * either fresh from a MeetingFieldValue or restored from a stored PushOperationState, and both
 * paths encode the value as a FieldState with the same serializer. The meeting's uid string is
 * kept as the target identifier. performOperation sends the new value over the network.
 * fetchCurrentValue and applyFieldUpdate read and write the matching field in the local
 * repository, choosing the field by which MeetingFieldValue variant the state holds.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingFieldValue
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingStatus
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldModifyOperation

internal class ModifyMeetingOperation : SingleFieldModifyOperation<MeetingRepositoryImpl, MeetingFieldValue> {

    companion object {
        /**
         * Both constructors pass this serializer, so a persisted state decodes into the same
         * FieldState<MeetingFieldValue> shape that a fresh operation encodes.
         */
        fun stateSerializer() = FieldState.serializer(MeetingFieldValue.serializer())
    }

    /**
     * Rebuilt from targetIdentifier on each read; the second constructor stores
     * meetingUid.uidString there, so this returns an equal uid.
     */
    private val meetingUid: MeetingUid
        get() = MeetingUid(targetIdentifier)

    /**
     * Restores an operation from its persisted state, which is decoded with stateSerializer.
     */
    constructor(
        operationState: PushOperationState,
        meetingRepository: MeetingRepositoryImpl
    ) : super(operationState, stateSerializer(), meetingRepository)

    /**
     * Creates a new operation whose state wraps the given value.
     */
    constructor(
        localizedDescription: String,
        meetingUid: MeetingUid,
        value: MeetingFieldValue,
        meetingRepository: MeetingRepositoryImpl
    ) : super(
        localizedDescription,
        FieldState(value),
        stateSerializer(),
        meetingUid.uidString,
        meetingRepository
    )

    override val operationType = OperationType.MODIFY_MEETING

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // Only newState.value is sent; the project uid comes from the repository and the API
        // environment from the network.
        val modifyRequest = ModifyMeetingRequest(
            meetingUid,
            newState.value,
            repository.projectUid,
            network.forgeAPIEnvironment
        )
        return network.pushRequest(modifyRequest).operationResponse
    }

    override fun fetchCurrentValue(
        state: FieldState<MeetingFieldValue>,
        repository: MeetingRepositoryImpl
    ): MeetingFieldValue = (repository.meetingWithUid(meetingUid).maybe()
        ?: throw InvalidPushOperationException("meeting with uid: $targetIdentifier does not exist")).let {
        // The result is the same variant as state.value, filled from the stored meeting, so it can
        // stand beside the new value. Title alone keeps seriesId from the state rather than from
        // the meeting. A null status becomes AGENDA. A null startsAt throws NullPointerException.
        when (val value = state.value) {
            is MeetingFieldValue.Title -> MeetingFieldValue.Title(it.title, value.seriesId)
            is MeetingFieldValue.Status -> MeetingFieldValue.Status(it.status ?: MeetingStatus.AGENDA)
            is MeetingFieldValue.Description -> MeetingFieldValue.Description(it.description)
            is MeetingFieldValue.Location -> MeetingFieldValue.Location(it.meetingLocation)
            is MeetingFieldValue.Summary -> MeetingFieldValue.Summary(it.summary)
            is MeetingFieldValue.Date -> MeetingFieldValue.Date(it.startsAt!!, it.duration)
        }
    }

    override fun applyFieldUpdate(
        state: FieldState<MeetingFieldValue>,
        repository: MeetingRepositoryImpl
    ) = state.value.run {
        // A Title with a non-null seriesId renames the whole series through updateSeriesTitle;
        // with a null seriesId, and for every other variant, only this meeting is updated by its
        // uid.
        when (this) {
            is MeetingFieldValue.Title -> if (seriesId == null) repository.updateTitle(meetingUid, value)
            else repository.updateSeriesTitle(seriesId, value)
            is MeetingFieldValue.Status -> repository.updateStatus(meetingUid, value)
            is MeetingFieldValue.Description -> repository.updateDescription(meetingUid, value)
            is MeetingFieldValue.Location -> repository.updateLocation(meetingUid, value)
            is MeetingFieldValue.Summary -> repository.updateSummary(meetingUid, value)
            is MeetingFieldValue.Date -> repository.updateDate(meetingUid, startDate, duration)
        }
    }
}
