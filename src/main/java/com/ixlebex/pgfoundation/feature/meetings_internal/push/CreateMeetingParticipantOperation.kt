/*
 * Pushes a newly created meeting participant to the server through the push queue. It uses the
 * same two constructors as the meeting operation: one wraps a fresh MeetingParticipantCreatable
 * for queuing, and the other rebuilds it from a stored PushOperationState. performOperation posts
 * a CreateMeetingParticipantRequest and, on success, passes the decoded server reply to the
 * repository. Error responses are returned unchanged.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingParticipant
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingParticipantRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingParticipantJson
import kotlinx.serialization.decodeFromString

class CreateMeetingParticipantOperation : CreateOperation<MeetingParticipant, MeetingParticipantUid, MeetingParticipantRepositoryImpl, MeetingParticipantCreatable> {

    constructor(
        localizedDescription: String,
        creatable: MeetingParticipantCreatable,
        repository: MeetingParticipantRepositoryImpl
    ) : super(
        localizedDescription = localizedDescription,
        creatable = SerializableValue(creatable, MeetingParticipantCreatable.serializer(), useNullableSerializer = false),
        repository = repository
    )

    /**
     * The base class decodes the saved creatable with this serializer, so it must match the one
     * used in the queuing constructor.
     */
    constructor(operationState: PushOperationState, repository: MeetingParticipantRepositoryImpl) :
            super(
                operationState = operationState,
                serializer = MeetingParticipantCreatable.serializer(),
                repository = repository
            )

    override val operationType: OperationType = OperationType.CREATE_MEETING_PARTICIPANT

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {

        // The participant's meeting and identity fields come from the creatable model, and the
        // project comes from the repository it will be saved in.
        val request = CreateMeetingParticipantRequest(
            model = creatableModel.model,
            projectUid = repository.projectUid,
            environment = network.forgeAPIEnvironment
        )
        return when (val response = network.pushRequest(request)) {
            is PushQueueNetwork.Response.Success -> {
                // The reply body is decoded as text with PG_JSON; a reply that does not match
                // MeetingParticipantJson throws rather than producing an error response.
                val meetingParticipantJson: MeetingParticipantJson =
                    PG_JSON.decodeFromString(response.responseData.toKString())
                // Unlike the meeting operation, the decoded JSON goes to the repository as is,
                // without first being converted to a domain model.
                repository.setNonModifiableFields(meetingParticipantJson)
                response.operationResponse
            }
            is PushQueueNetwork.Response.Error -> {
                // Server errors are not inspected here; the response's own OperationResponse is
                // returned.
                response.operationResponse
            }
        }
    }
}
