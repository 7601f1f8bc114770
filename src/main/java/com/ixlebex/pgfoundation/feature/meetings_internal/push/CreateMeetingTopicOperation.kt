/*
 * Sends a locally created meeting topic to the server as a push-queue operation and writes the
 * server's returned fields back through the repository. One constructor takes an existing
 * PushOperationState together with the creatable's serializer. The other wraps a new
 * MeetingTopicCreatable with a localized description. performOperation builds a
 * CreateMeetingTopicRequest for the repository's project, pushes it and decodes the reply only on
 * success. Both outcomes return the response's OperationResponse.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingTopicModel
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingTopic
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingTopicRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingTopicJson
import kotlinx.serialization.decodeFromString

internal class CreateMeetingTopicOperation :
    CreateOperation<MeetingTopic, MeetingTopicUid, MeetingTopicRepositoryImpl, MeetingTopicCreatable> {
    override val operationType = OperationType.CREATE_MEETING_TOPIC

    constructor(operationState: PushOperationState, repository: MeetingTopicRepositoryImpl) : super(
        operationState = operationState,
        serializer = MeetingTopicCreatable.serializer(),
        repository = repository
    )

    constructor(
        localizedDescription: String, creatable: MeetingTopicCreatable, repository: MeetingTopicRepositoryImpl
    ) : super(
        localizedDescription = localizedDescription,
        creatable = SerializableValue(creatable, MeetingTopicCreatable.serializer(), false),
        repository = repository
    )

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        val request = CreateMeetingTopicRequest(
            model = creatableModel.model, projectUid = repository.projectUid,
            environment = network.forgeAPIEnvironment
        )

        val response = network.pushRequest(request)
        // An error response changes nothing locally, and only the result returned at the end
        // reports it.
        when (response) {
            is PushQueueNetwork.Response.Error -> {
            }
            is PushQueueNetwork.Response.Success -> {
                // The reply body is parsed as MeetingTopicJson, and a body that does not match
                // makes decodeFromString throw, so performOperation ends with that exception
                // instead of a response.
                PG_JSON.decodeFromString<MeetingTopicJson>(response.responseData.toKString()).let {
                    // The returned name, uid, meeting id, order index and created and updated
                    // stamps are handed to the repository in one call.
                    repository.setNonModifiableFields(
                        it.name, it.uid, it.meetingId, it.orderIndex, it.createdAt, it.createdBy, it.updatedAt,
                        it.updatedBy
                    )
                }
            }
        }
        return response.operationResponse
    }
}

/**
 * Only uid, meetingId and name are copied into the creatable, so no other model field is sent in
 * the create request.
 */
internal fun MeetingTopicModel.toCreatableModel() = MeetingTopicCreatable(
    uid = uid, meetingId = meetingId, name = name
)
