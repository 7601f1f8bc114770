/*
 * Pushes the creation of a schedule suggestion log to the server as a queued push operation. It
 * can be built from a creatable model wrapped in a SerializableValue, or rebuilt from a persisted
 * PushOperationState. Both paths use CreateScheduleSuggestionModelCreatable's serializer, so they
 * must stay in agreement. When the operation runs, it builds a request from the creatable's model,
 * the repository's project uid, the network environment and the sync state repository. It sends
 * that request, logs the outcome and returns the response unchanged.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.push

import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleSuggestionModel
import com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories.ScheduleSuggestionLogRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation

class CreateScheduleSuggestionOperation : CreateOperation<ScheduleSuggestionModel, ScheduleSuggestionLogUid, ScheduleSuggestionLogRepositoryImpl, CreateScheduleSuggestionModelCreatable> {
    /**
     * This value is not part of the serialized operation state, so each constructor receives it
     * separately; performOperation only forwards it into the request.
     */
    private val syncStateRepository: ProjectDownloadSyncStateRepository

    constructor(
        localizedDescription: String,
        creatable: CreateScheduleSuggestionModelCreatable,
        repository: ScheduleSuggestionLogRepositoryImpl,
        syncStateRepository: ProjectDownloadSyncStateRepository,
    ) : super(
        localizedDescription,
        SerializableValue(creatable, CreateScheduleSuggestionModelCreatable.serializer(), false),
        repository,
    ) {
        this.syncStateRepository = syncStateRepository
    }

    // Rebuilds the operation from a persisted push operation state
    constructor(operationState: PushOperationState, repository: ScheduleSuggestionLogRepositoryImpl, syncStateRepository: ProjectDownloadSyncStateRepository) : super(
        operationState,
        CreateScheduleSuggestionModelCreatable.serializer(),
        repository
    ) {
        this.syncStateRepository = syncStateRepository
    }

    override val operationType: OperationType = OperationType.CREATE_SCHEDULE_SUGGESTION

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        val request = CreateScheduleSuggestionRequest(
            creatableModel.model,
            repository.projectUid,
            network.forgeAPIEnvironment,
            syncStateRepository,
        )
        // Only the operationResponse is kept from the push result.
        val response = network.pushRequest(request).operationResponse

        // Logging happens only on success; failure responses pass through without any log here.
        if (response is OperationResponse.Success) {
            Logging.log(
                LogLevel.DEBUG,
                TAG,
                "Operation success"
            )

            // A success that carries no response data is logged at ERROR level, but it is still
            // returned as a success.
            response.responseData?.let { responseData ->
                Logging.log(
                    LogLevel.DEBUG,
                    TAG,
                    responseData.toKString()
                )
            } ?: Logging.log(
                LogLevel.ERROR,
                TAG,
                "response is null."
            )
        }

        // The response is returned as received for every outcome, so this method never turns a
        // failure into an exception.
        return response
    }

    companion object {
        /**
         * Used as the log tag for every message this operation writes.
         */
        const val TAG = "CREATE_SCHEDULE_SUGGESTION"
    }
}
