/*
 * Queued delete of a meeting that sends a DELETE for the meeting's uid to the server. It can be
 * rebuilt from a persisted PushOperationState or created new from a description and uid. Before
 * deleting, the current meeting is snapshotted as a MeetingCreatable, and a missing meeting aborts
 * the operation. Local commit and rollback behaviour is left to the DeleteOperation base.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.feature.meetings.project.Meeting
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.DeleteOperation

internal class DeleteMeetingOperation :  DeleteOperation<Meeting, MeetingUid, MeetingRepositoryImpl, MeetingCreatable> {

    override val operationType = OperationType.DELETE_MEETING

    /**
     * Used when reloading a stored operation, and the serializer decodes its saved creatable
     * snapshot.
     */
    constructor(
        operationState: PushOperationState,
        repository: MeetingRepositoryImpl
    ) : super(
        operationState = operationState,
        serializer = MeetingCreatable.serializer(),
        repository = repository
    )

    /**
     * Used when queueing a new delete, and the uid becomes the operation's target identifier.
     */
    constructor(
        localizedDescription: String,
        uid: MeetingUid,
        repository: MeetingRepositoryImpl
    ) : super(
        localizedDescription = localizedDescription,
        modelIdentifier = uid,
        serializer = MeetingCreatable.serializer(),
        repository = repository
    )

    /**
     * Rebuilt from targetIdentifier on every access, matching whichever constructor set it.
     */
    private val meetingUid: MeetingUid
        get() = MeetingUid(targetIdentifier)

    /**
     * The hooks are unused, and the request's response is returned unchanged as the operation
     * result.
     */
    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        return network.pushRequest(
            DeleteMeetingRequest(
                meetingUid,
                repository.projectUid,
                network.forgeAPIEnvironment
            )
        ).operationResponse
    }

    /**
     * A null lookup result throws InvalidPushOperationException, so no delete is queued without a
     * snapshot to restore from.
     */
    override fun fetchCurrentCreatable(): MeetingCreatable =
        repository.meetingWithUid(meetingUid)
            .maybe()
            ?.toCreatableModel() ?: throw InvalidPushOperationException(
            "Failed to fetch current meeting prior to a delete"
        )
}
