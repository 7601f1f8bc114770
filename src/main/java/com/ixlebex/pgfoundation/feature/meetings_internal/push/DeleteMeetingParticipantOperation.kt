/*
 * Queues a delete of one meeting participant for push sync and sends it when the queue runs. Both
 * constructors fill model. The first takes a DeleteParticipantModel from the caller, and the
 * second builds one from the inherited creatable when the operation is rebuilt from a
 * PushOperationState. performOperation passes model to DeleteMeetingParticipantRequest, which
 * picks the endpoint from isNoneMember, and returns the network's operation response.
 * fetchCurrentCreatable reads the participant from the repository and carries the same member flag
 * into the creatable.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.feature.meetings.models.models.DeleteParticipantModel
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingParticipant
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingParticipantRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.DeleteOperation

internal class DeleteMeetingParticipantOperation: DeleteOperation<MeetingParticipant, MeetingParticipantUid, MeetingParticipantRepositoryImpl, MeetingParticipantCreatable> {
    override val operationType: OperationType =
        OperationType.DELETE_MEETING_PARTICIPANT

    /**
     * Recomputed from targetIdentifier on every read, so it always follows the identifier the
     * superclass holds.
     */
    private val meetingParticipantUid: MeetingParticipantUid
        get() = MeetingParticipantUid(targetIdentifier)

    // Rebuilt from the persisted creatable when the operation is restored
    internal val model: DeleteParticipantModel?
    constructor(localizedDescription: String, model: DeleteParticipantModel, repository: MeetingParticipantRepositoryImpl) : super(
        localizedDescription,
        model.uid,
        MeetingParticipantCreatable.serializer(),
        repository
        ) {
        this.model = model
    }

    constructor(
        operationState: PushOperationState,
        repository: MeetingParticipantRepositoryImpl,
    ) : super(
        operationState,
        MeetingParticipantCreatable.serializer(),
        repository,
    ) {
        // The body runs after the super call, so uid, meetingId and isNoneMember are copied from
        // the creatable the superclass exposes.
        this.model = DeleteParticipantModel(creatable.uid, creatable.meetingId, creatable.isNoneMember)
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // model is passed even when null, and in that case the request builds an empty path.
        val request = DeleteMeetingParticipantRequest(model, repository.projectUid, network.forgeAPIEnvironment);
        return network.pushRequest(request).operationResponse
    }

    override fun fetchCurrentCreatable(): MeetingParticipantCreatable {
        // A participant missing from the repository ends in InvalidPushOperationException. When
        // model is null, the creatable is built with isNoneMember false.
        val model = repository.participantWithUid(meetingParticipantUid).maybe()
        return model?.let {
            it.toCreateable(this.model?.isNoneMember ?: false)
        } ?: throw InvalidPushOperationException("Failed to fetch current meeting participant prior to a delete")
    }
}
