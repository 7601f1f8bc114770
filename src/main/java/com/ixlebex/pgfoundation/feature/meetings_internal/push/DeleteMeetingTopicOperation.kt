/*
 * Queues a delete of one meeting topic for push sync. The topic id lives in the superclass's
 * targetIdentifier. The first constructor sets it from the uid, and the second restores it from a
 * PushOperationState. performOperation sends a DeleteTopicRequest and clears the topic's local
 * items through the repository only on success, then passes back the operation response.
 * fetchCurrentCreatable turns the stored topic into the creatable this operation keeps.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingTopic
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingTopicRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.DeleteOperation

internal class DeleteMeetingTopicOperation: DeleteOperation<MeetingTopic, MeetingTopicUid, MeetingTopicRepositoryImpl, MeetingTopicCreatable> {
    override val operationType: OperationType =
        OperationType.DELETE_MEETING_TOPIC

    /**
     * Rebuilt from targetIdentifier on each access rather than stored.
     */
    private val topicUid: MeetingTopicUid
        get() = MeetingTopicUid(targetIdentifier)

    constructor(localizedDescription: String, uid: MeetingTopicUid, repository: MeetingTopicRepositoryImpl) : super(
        localizedDescription,
        uid,
        MeetingTopicCreatable.serializer(),
        repository
    )
    constructor(
        operationState: PushOperationState,
        repository: MeetingTopicRepositoryImpl,
    ) : super(
        operationState,
        MeetingTopicCreatable.serializer(),
        repository,
    )

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        val request = DeleteTopicRequest(topicUid, repository.projectUid, network.forgeAPIEnvironment);
        val response = network.pushRequest(request)
        // Remove the topic's local items once the server has deleted it
        if (response is PushQueueNetwork.Response.Success) {
            // Any response other than Success leaves the local items untouched, and the response
            // is returned in either case.
            repository.deleteItemForTopic(topicUid)
        }
        return response.operationResponse
    }

    override fun fetchCurrentCreatable(): MeetingTopicCreatable {
        // Throws InvalidPushOperationException when the repository has no topic with this uid.
        val model = repository.topicWithUid(topicUid).maybe()
        return model?.let {
            it.toCreatableModel()
        } ?: throw InvalidPushOperationException("Failed to fetch current topic prior to a delete")
    }
}
