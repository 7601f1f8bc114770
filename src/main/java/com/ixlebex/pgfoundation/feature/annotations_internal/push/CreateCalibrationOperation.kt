/*
 * Sends the creation of a calibration to the server with the stored surfaces sync token, if one
 * exists. It is either built fresh from a CalibrationCreatable or restored from a persisted
 * PushOperationState. Both constructors assign the sync-state repository that the lazy token reads
 * on first use. updateSyncState hands the server's reply to the same repository.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.annotations.project.Calibration
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.CalibrationRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation

public class CreateCalibrationOperation : CreateOperation<Calibration,
    CalibrationUid,
    CalibrationRepositoryImpl,
    CalibrationCreatable>,
    SyncStateAwareOperation {

    override val operationType: OperationType = OperationType.CREATE_CALIBRATION

    /**
     * A single key, so at most one token is sent.
     */
    internal val downloadSyncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.SURFACES

    /**
     * Null when no token is stored, and then sent as null. It is lazy because initializers run
     * before the constructor body assigns the lateinit repository, and once read it is kept for
     * this instance.
     */
    private val syncToken: String? by lazy {
        downloadSyncStateRepository.fetchSyncToken(downloadSyncStateKey)
    }

    internal lateinit var downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    internal constructor(
        localizedDescription: String,
        creatable: CalibrationCreatable,
        repository: CalibrationRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ): super(
        localizedDescription,
        SerializableValue(creatable, CalibrationCreatable.serializer(), false),
        repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Restores a queued operation, decoding the creatable from stored state with its serializer.
     */
    internal constructor(
        operationState: PushOperationState,
        repository: CalibrationRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ): super(
        operationState,
        CalibrationCreatable.serializer(),
        repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Calls no client hook, so the project version is left alone here; the network's operation
     * response is returned whatever its outcome.
     */
    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        val createAnnotationRequest = CreateCalibrationRequest(
            calibration = creatableModel,
            projectUid = repository.projectUid,
            syncToken = syncToken
        )
        return network.pushRequest(createAnnotationRequest).operationResponse
    }

    /**
     * The repository parses the tokens in the server's reply and stores the updated download sync
     * state.
     */
    override fun updateSyncState(responseString: String) {
        downloadSyncStateRepository.parseAnnotationSyncTokenAndUpdateDownloadSyncState(responseString)
    }
}
