/*
 * Sends a queued meeting item creation to the server and writes the server's reply back into local
 * storage. performOperation builds a CreateMeetingItemRequest from the held creatable model, the
 * repository's project uid and the network's API environment, then pushes it through
 * PushQueueNetwork. On success it decodes the returned MeetingItemJson into a MeetingItem, and the
 * repository records that item's server-owned fields. The operation can be built from an existing
 * PushOperationState or from a fresh creatable wrapped in a SerializableValue. Both constructors
 * hand the base class the MeetingItemCreatable serializer.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.meetings.models.extensions.toMeetingItem
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemCreatable
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingItem
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingItemRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingItemJson
import kotlinx.serialization.decodeFromString

class CreateMeetingItemOperation :
    CreateOperation<MeetingItem, MeetingItemUid, MeetingItemRepositoryImpl, MeetingItemCreatable> {

    override val operationType: OperationType
        get() = OperationType.CREATE_MEETING_ITEM

    /**
     * Builds the operation from an existing PushOperationState, handing the base class the same
     * creatable serializer that the other constructor wraps its value with.
     */
    constructor(
        operationState: PushOperationState,
        repository: MeetingItemRepositoryImpl
    ) : super(operationState, MeetingItemCreatable.serializer(), repository)

    constructor(
        localizedDescription: String,
        creatable: MeetingItemCreatable,
        repository: MeetingItemRepositoryImpl
    ) : super(
        localizedDescription,
        SerializableValue(
            creatable,
            MeetingItemCreatable.serializer(),
            false
        ),
        repository
    )

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        val request =
            CreateMeetingItemRequest(
                creatableModel.model,
                repository.projectUid,
                network.forgeAPIEnvironment
            )

        val networkResponse = network.pushRequest(request)

        when (networkResponse) {
            is PushQueueNetwork.Response.Success -> {
                // A malformed or unexpected response body makes decodeFromString throw, so the
                // local item stays unchanged and the exception leaves performOperation instead of
                // a response being returned.
                val result = PG_JSON.decodeFromString<MeetingItemJson>(networkResponse.responseData.toKString())
                val meetingItem = result.toMeetingItem()

                // After creating, update the local object with the server's non-modifiable fields.
                repository.setNonModifiableFields(
                    meetingItem
                )
            }

            is PushQueueNetwork.Response.Error -> { /* do nothing */ }
        }

        // Both branches return the network's own operationResponse, so an error reaches the queue
        // without the repository being touched.
        return networkResponse.operationResponse
    }
}
