/*
 * Queues a single-field change to a schedule workplan task, either its status or its progress, and
 * pushes it to the server. The task is identified by the targetIdentifier string, which is turned
 * back into a ScheduleWorkplanTaskUid on every access. fetchCurrentValue reads the task's present
 * value in the same variant as the queued state. applyFieldUpdate writes the queued value locally
 * through the repository. performOperation sends newState.value to the server. Both constructors
 * use stateSerializer, so a freshly created state and a persisted one serialize the same way.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.push

import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.feature.schedules.ScheduleWorkplanTaskFieldValue
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleWorkplanTaskRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldModifyOperation
import kotlinx.serialization.KSerializer

class ModifyScheduleWorkplanTaskOperation : SingleFieldModifyOperation<ScheduleWorkplanTaskRepositoryImpl, ScheduleWorkplanTaskFieldValue> {
    override val operationType: OperationType = OperationType.MODIFY_SCHEDULE_WORKPLAN_TASK
    /**
     * This value is not serialized with the operation; each constructor must supply it, and it is
     * passed into the request.
     */
    private val syncStateRepository: ProjectDownloadSyncStateRepository

    /**
     * Rebuilt from targetIdentifier on every read rather than stored.
     */
    private val taskUid: ScheduleWorkplanTaskUid
        get() = ScheduleWorkplanTaskUid(targetIdentifier)

    @Throws(InvalidPushOperationException::class)
    override fun fetchCurrentValue(
        state: FieldState<ScheduleWorkplanTaskFieldValue>,
        repository: ScheduleWorkplanTaskRepositoryImpl
    ): ScheduleWorkplanTaskFieldValue {
        // If the task no longer exists locally, an InvalidPushOperationException is thrown that
        // names the uid.
        val model = repository.getTask(taskUid).maybe()
            ?: throw InvalidPushOperationException("task with uid: ${targetIdentifier} does not exist")

        // The variant returned follows the variant of state.value, not anything in the stored
        // model. A null stored status becomes OPEN. For example, a task with no status that is
        // read for a TaskProgress state gives TaskProgress(OPEN, its completionPercentage, its
        // planId).
        return when (state.value) {
            is ScheduleWorkplanTaskFieldValue.Status -> ScheduleWorkplanTaskFieldValue.Status(model.status ?: ScheduleWorkplanTaskStatus.OPEN, model.planId)
            is ScheduleWorkplanTaskFieldValue.TaskProgress -> ScheduleWorkplanTaskFieldValue.TaskProgress(model.status ?: ScheduleWorkplanTaskStatus.OPEN, model.completionPercentage, model.planId)
        }
    }

    override fun applyFieldUpdate(
        state: FieldState<ScheduleWorkplanTaskFieldValue>,
        repository: ScheduleWorkplanTaskRepositoryImpl
    ) {
        // Status passes only the new status. TaskProgress passes the status and the completion
        // percentage together in one repository call.
        when (val value = state.value) {
            is ScheduleWorkplanTaskFieldValue.Status -> repository.updateStatusAndActualDuration(taskUid, value.status)
            is ScheduleWorkplanTaskFieldValue.TaskProgress -> repository.updateTaskProgress(taskUid, value.status, value.completionPercentage)
        }
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // newState.value is the queued value, not the one read by fetchCurrentValue. It is sent
        // along with the project uid and the task uid.
        val request = ModifyScheduleWorkplanTaskRequest(
            newState.value,
            repository.projectUid,
            taskUid,
            network.forgeAPIEnvironment,
            syncStateRepository,
        )

        return network.pushRequest(request).operationResponse
    }

    companion object {
        /**
         * Wraps the field-value serializer in FieldState's generic serializer. Both constructors
         * call this, so stored states round-trip with the same format.
         */
        fun stateSerializer(): KSerializer<FieldState<ScheduleWorkplanTaskFieldValue>> = FieldState.serializer(ScheduleWorkplanTaskFieldValue.serializer())
    }

    constructor(
        operationState: PushOperationState,
        scheduleWorkplanTaskRepository: ScheduleWorkplanTaskRepositoryImpl,
        syncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        operationState,
        stateSerializer(),
        scheduleWorkplanTaskRepository,
    ) {
        this.syncStateRepository = syncStateRepository
    }

    /**
     * taskUid.uidString is stored as targetIdentifier, and the taskUid getter later rebuilds the
     * uid from it.
     */
    constructor(
        localizedDescription: String,
        taskUid: ScheduleWorkplanTaskUid,
        value: ScheduleWorkplanTaskFieldValue,
        scheduleWorkplanTaskRepository: ScheduleWorkplanTaskRepositoryImpl,
        syncStateRepository: ProjectDownloadSyncStateRepository,
    ) : super(
        localizedDescription,
        FieldState(value),
        stateSerializer(),
        taskUid.uidString,
        scheduleWorkplanTaskRepository
    ) {
        this.syncStateRepository = syncStateRepository
    }
}
