/*
 * Push-queue operation that deletes one calibration on the server. It sends the current SURFACES
 * download sync token with the request and passes the server's reply back into the project's
 * download sync state. Like the annotation delete, it is built either from a stored
 * PushOperationState or from a description and a UID, and each constructor also stores the
 * download sync state repository. performOperation does not increment the project version.
 * fetchCurrentCreatable takes a snapshot of the calibration before it is deleted.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.annotations.project.Calibration
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.CalibrationRepositoryImpl
import com.ixlebex.pgfoundation.feature.annotations_internal.models.toCalibrationCreateable
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.DeleteOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation

internal class DeleteCalibrationOperation :
    DeleteOperation<Calibration, CalibrationUid, CalibrationRepositoryImpl, CalibrationCreatable>,
    SyncStateAwareOperation {
    override val operationType: OperationType = OperationType.DELETE_CALIBRATION
    /**
     * Calibration deletes read their sync token from the SURFACES download sync state.
     */
    private val downloadSyncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.SURFACES
    /**
     * This is lateinit because it can only be assigned in the constructor bodies, after super has
     * run; both constructors set it.
     */
    private lateinit var downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    /**
     * Fetched on first access and then cached for the life of this instance, so sending again
     * reuses the same token; it is null when the repository returns no token.
     */
    private val syncToken: String? by lazy { downloadSyncStateRepository.fetchSyncToken(downloadSyncStateKey) }

    constructor(
        operationState: PushOperationState,
        repository: CalibrationRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(operationState, CalibrationCreatable.serializer(), repository) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    constructor(
        localizedDescription: String,
        targetIdentifier: CalibrationUid,
        repository: CalibrationRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(localizedDescription, targetIdentifier, CalibrationCreatable.serializer(), repository) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    private val calibrationUid: CalibrationUid
        get() = CalibrationUid(targetIdentifier)

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        // The network response is returned as-is, with no hook calls.
        return network.pushRequest(
            DeleteCalibrationRequest(calibrationUid, repository.projectUid, syncToken)
        ).operationResponse
    }

    override fun fetchCurrentCreatable(): CalibrationCreatable {
        // Throws InvalidPushOperationException when the calibration no longer exists in the
        // repository.
        return repository.getCalibration(calibrationUid).maybe()?.toCalibrationCreateable()
            ?: throw InvalidPushOperationException("Failed to fetch calibration prior to a delete")
    }

    /**
     * Hands the raw response text to the repository, which parses an annotation sync token from it
     * and updates the download sync state.
     */
    override fun updateSyncState(responseString: String) {
        downloadSyncStateRepository.parseAnnotationSyncTokenAndUpdateDownloadSyncState(responseString)
    }
}
