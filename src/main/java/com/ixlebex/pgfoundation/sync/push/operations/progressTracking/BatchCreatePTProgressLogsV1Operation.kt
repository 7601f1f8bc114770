/*
 * Builds a push-queue operation that sends a batch of new progress logs to the server in a single
 * request. Either constructor may be used: one wraps a newly created batch, and the other rebuilds
 * a queued operation from stored PushOperationState. Both constructors must set
 * downloadSyncStateRepository. performOperation attaches the current progress-tracking sync token
 * to the request. updateSyncState later writes the token returned by the server back into that
 * same state.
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

internal class BatchCreatePTProgressLogsV1Operation : CreateOperation<List<PTProgressLog>, PTProgressLogUidSet, PTProgressLogRepositoryImpl, BatchPTProgressLogV1Creatable>, SyncStateAwareOperation {

    override val operationType: OperationType = OperationType.CREATE_PT_PROGRESS_LOGS_V1
    /**
     * The same key is used to read the token before sending and to write it after the response, so
     * both steps act on one sync-state entry.
     */
    private val downloadSyncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.PROGRESS_TRACKING

    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl

    constructor(
            description: String,
            creatable: BatchPTProgressLogV1Creatable,
            repository: PTProgressLogRepositoryImpl,
            downloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl
    ) : super(
            localizedDescription = description,
            creatable = SerializableValue(creatable, BatchPTProgressLogV1Creatable.serializer(), false),
            repository = repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Restores a queued operation, decoding the stored payload with the same serializer the first
     * constructor uses.
     */
    constructor(
            operationState: PushOperationState,
            repository: PTProgressLogRepositoryImpl,
            downloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl
    ) : super(
            operationState = operationState,
            serializer = BatchPTProgressLogV1Creatable.serializer(),
            repository = repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    override suspend fun performOperation(
            hooks: PushQueueClientHooks,
            network: PushQueueNetwork
    ): OperationResponse {
        // The token is read when the request is sent, not when the operation is queued, so a retry
        // carries whatever token is current at that moment.
        val syncToken = downloadSyncStateRepository.fetchSyncToken(downloadSyncStateKey)
        val request = BatchCreatePTProgressLogsV1Request(
                progressLogs = creatableModel.model,
                projectUid = repository.projectUid,
                syncToken = syncToken
        )

        // Only the operationResponse part of the push result is handed back to the caller.
        return network.pushRequest(request).operationResponse
    }

    override fun updateSyncState(responseString: String) {
        // Passes the raw response text through, so all parsing of the token happens inside
        // SyncTokenUtil.
        SyncTokenUtil.parseSyncTokenAndUpdateDownloadSyncState(
            responseString,
            downloadSyncStateKey,
            downloadSyncStateRepository
        )
    }
}
