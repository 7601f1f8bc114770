/*
 * Pushes a batch of new progress-tracking logs to the server as one create operation and keeps the
 * progress-tracking download sync token in step with it. The operation is built either from a new
 * BatchPTProgressLogCreatable or from a saved push queue state, and both paths keep the same sync
 * state repository. performOperation reads the stored token, then sends it with the logs and the
 * project uid in a BatchCreatePTProgressLogsRequest. updateSyncState parses a response string and
 * writes the token back under the same key.
 */
package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTProgressLog
import com.ixlebex.pgfoundation.repositories.ProjectDownloadSyncStateRepositoryImpl
import com.ixlebex.pgfoundation.repositories.progressTracking.PTProgressLogRepositoryImpl
import com.ixlebex.pgfoundation.repositories.progressTracking.PTProgressLogUidSet
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.sync_internal.push.utility.SyncTokenUtil

internal class BatchCreatePTProgressLogsOperation :
    CreateOperation<List<PTProgressLog>, PTProgressLogUidSet, PTProgressLogRepositoryImpl, BatchPTProgressLogCreatable>,
    SyncStateAwareOperation {
    override val operationType get() = OperationType.CREATE_PT_PROGRESS_LOGS
    /**
     * The token is read under this key before sending and written back under it in
     * updateSyncState, so both steps use the progress-tracking entry.
     */
    private val downloadSyncStateKey = DownloadSyncStateKey.PROGRESS_TRACKING
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl

    /**
     * Wraps the creatable in a SerializableValue with the non-nullable serializer so it can be
     * stored in the push queue, and keeps the repository that both sync methods need.
     */
    constructor(
        description: String,
        creatable: BatchPTProgressLogCreatable,
        repository: PTProgressLogRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl,
    ) : super(
        description,
        SerializableValue(creatable, BatchPTProgressLogCreatable.serializer(), false),
        repository,
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Rebuilds the operation from its persisted push queue state.
     */
    constructor(
        operationState: PushOperationState,
        repository: PTProgressLogRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl,
    ) : super(
        operationState,
        BatchPTProgressLogCreatable.serializer(),
        repository,
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork,
    ): OperationResponse {
        // The token may be null, because the request takes a String? and Body defaults it to null.
        val syncToken = downloadSyncStateRepository.fetchSyncToken(downloadSyncStateKey)

        val request = BatchCreatePTProgressLogsRequest(creatableModel.model, repository.projectUid, syncToken)
        val result = network.pushRequest(request)
        return result.operationResponse
    }

    override fun updateSyncState(responseString: String) {
        SyncTokenUtil.parseSyncTokenAndUpdateDownloadSyncState(
            responseString = responseString,
            downloadSyncStateKey = downloadSyncStateKey,
            downloadSyncStateRepository = downloadSyncStateRepository,
        )
    }
}

/**
 * Maps each log to one request item in the same order, so an empty list yields an empty data
 * array. value_ becomes value, and the other fields are copied by name.
 */
internal fun List<PTProgressLog>.toPTProgressLogRequestItems(): List<BatchCreatePTProgressLogsRequest.PTProgressLogRequestItem> {
    return map { progressLog ->
        BatchCreatePTProgressLogsRequest.PTProgressLogRequestItem(
            activityUid = progressLog.activityUid,
            value = progressLog.value_,
            userCreatedAt = progressLog.userCreatedAt,
            uid = progressLog.uid,
            userModifiedDate = progressLog.userModifiedDate,
        )
    }
}
