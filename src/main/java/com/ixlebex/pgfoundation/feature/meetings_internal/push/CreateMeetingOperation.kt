/*
 * Sends a locally created meeting to the server as a push-queue operation and keeps the local copy
 * in step with the outcome. The first constructor wraps a new MeetingCreatable with its serializer
 * so it can be queued, and the second rebuilds the same operation from a stored
 * PushOperationState. performOperation posts a CreateMeetingRequest and, on success, stores the
 * server's copy through setNonModifiableFields. commit upserts the model locally and rollback
 * deletes it. The two extension functions turn either meeting model into the creatable that the
 * operation carries.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.meetings.models.extensions.toMeeting
import com.ixlebex.pgfoundation.feature.meetings.models.models.CreateMeetingModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingStatus
import com.ixlebex.pgfoundation.feature.meetings.project.Meeting
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingJson
import kotlinx.serialization.decodeFromString

/**
 * Ties the operation to Meeting entities keyed by MeetingUid, stored through
 * MeetingRepositoryImpl, with MeetingCreatable as the queued payload.
 */
class CreateMeetingOperation : CreateOperation<Meeting, MeetingUid, MeetingRepositoryImpl, MeetingCreatable> {

    constructor(
        localizedDescription: String,
        creatable: MeetingCreatable,
        repository: MeetingRepositoryImpl
    ) : super(
        localizedDescription = localizedDescription,
        creatable = SerializableValue(creatable, MeetingCreatable.serializer(), useNullableSerializer = false),
        repository = repository
    )

    /**
     * Restore path: the base class decodes the stored creatable from operationState with this
     * serializer, so it must match the one used when the operation was queued.
     */
    constructor(operationState: PushOperationState, repository: MeetingRepositoryImpl) :
            super(
                operationState = operationState,
                serializer = MeetingCreatable.serializer(),
                repository = repository
            )

    override val operationType: OperationType = OperationType.CREATE_MEETING

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {

        // The request takes the project from the repository and the environment from the network,
        // so the same operation can target whichever environment the queue is using.
        val request = CreateMeetingRequest(
            model = creatableModel.model,
            projectUid = repository.projectUid,
            environment = network.forgeAPIEnvironment
        )
        return when (val response = network.pushRequest(request)) {
            is PushQueueNetwork.Response.Success -> {
                // The success body is read as text and parsed with the shared PG_JSON settings; a
                // body that does not fit MeetingJson throws here instead of becoming an error
                // response.
                val meetingJson: MeetingJson =
                    PG_JSON.decodeFromString(response.responseData.toKString())
                // The server's version of the meeting is converted back to a Meeting before being
                // handed to the repository.
                repository.setNonModifiableFields(meetingJson.toMeeting())
                response.operationResponse
            }
            is PushQueueNetwork.Response.Error -> {
                // Errors are passed through unchanged, so the network layer's response alone
                // decides the outcome.
                response.operationResponse
            }
        }
    }

    override fun commit() {
        creatableModel.model
            .also {
                repository.upsertMeeting(it)
            }
    }

    override fun rollback(reason: RollbackReason) {
        with(repository) {
            // The local record is removed by the creatable's identifier for every rollback reason.
            delete(creatableModel.modelIdentifier)
        }
    }
}

/**
 * Copies each field one to one, with no defaults filled in.
 */
fun CreateMeetingModel.toCreatableModel(): MeetingCreatable {
    return MeetingCreatable(
        uid = uid,
        seriesId = seriesId,
        projectId = projectId,
        title = title,
        autodeskId = autodeskId,
        description = description,
        summary = summary,
        meetingLocation = meetingLocation,
        videoConferenceLink = videoConferenceLink,
        status = status,
        permittedActions = permittedActions,
        startsAt = startsAt
    )
}

/**
 * Fills the nullable fields in: a missing seriesId gets a new MeetingSeriesUid, a missing status
 * becomes AGENDA and a missing startsAt becomes AbsoluteDateTime.now(). For example, a model with
 * status and startsAt both null yields AGENDA and the current time. createdBy fills the autodeskId
 * slot.
 */
fun MeetingModel.toCreatableModel(): MeetingCreatable {
    return MeetingCreatable(
        uid = uid,
        seriesId = seriesId ?: MeetingSeriesUid(),
        projectId = projectId,
        title = title,
        autodeskId = createdBy,
        description = description,
        summary = summary,
        meetingLocation = meetingLocation,
        videoConferenceLink = videoConferenceLink,
        status = status ?: MeetingStatus.AGENDA,
        permittedActions = permittedActions,
        startsAt = startsAt ?: AbsoluteDateTime.now()
    )
}
