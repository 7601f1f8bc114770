/*
 * Represents one queued change to a surface calibration that is pushed to the server and can be
 * applied to the local repository. A new operation wraps a CalibrationValue as its new state, and
 * a persisted one is rebuilt from a PushOperationState; both use the same serializer.
 * fetchCurrentValue reads the stored calibration into a CalibrationValue. applyFieldUpdate writes
 * a state's fields back through the repository. performOperation checks that the calibration still
 * exists, then sends the new value with the project uid and a sync token. updateSyncState hands
 * the server's response to the download sync state repository.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.CalibrationRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldModifyOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldModifyOperation.FieldState
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encodeToString

/**
 * Operation used to modify calibration.
 */
internal class ModifyCalibrationOperation : SingleFieldModifyOperation<CalibrationRepositoryImpl, CalibrationValue>,
    SyncStateAwareOperation {

    override val operationType = OperationType.MODIFY_CALIBRATION

    /**
     * The sync token sent with each request is looked up under the surfaces key, not under a key
     * of its own for calibrations.
     */
    private val downloadSyncStateKey = DownloadSyncStateKey.SURFACES

    /**
     * Assigned in the body of each constructor, which runs only after the super call, so nothing
     * may read it before construction finishes.
     */
    private lateinit var downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    companion object {
        /**
         * Both constructors must use this serializer, so that state written for a new operation
         * can be read back when the operation is restored from PushOperationState.
         */
        fun stateSerializer(): KSerializer<FieldState<CalibrationValue>> {
            return FieldState.serializer(CalibrationValue.serializer())
        }
    }

    /**
     * Fetched once, on first access in performOperation, and then reused; later token changes in
     * the repository are not seen by this instance.
     */
    private val syncToken by lazy {
        downloadSyncStateRepository.fetchSyncToken(downloadSyncStateKey)
    }

    /**
     * Rebuilt from targetIdentifier on every access, so a restored operation gets its uid from the
     * persisted state.
     */
    private val calibrationUid: CalibrationUid
        get() = CalibrationUid(targetIdentifier)

    /**
     * Used to create a new change: the value becomes the operation's new state, keyed by the
     * calibration's uid string.
     */
    constructor(
        localizedDescription: String,
        calibrationUid: CalibrationUid,
        value: CalibrationValue,
        repository: CalibrationRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
    ) : super(
        description = localizedDescription,
        newState = FieldState(value),
        serializer = stateSerializer(),
        targetUid = calibrationUid.uidString,
        repository = repository,
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Used to restore a queued operation; the target and the state are taken from operationState.
     */
    constructor(
        operationState: PushOperationState,
        repository: CalibrationRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
    ) : super(
        operationState = operationState,
        serializer = stateSerializer(),
        repository = repository,
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    override fun fetchCurrentValue(
        state: FieldState<CalibrationValue>,
        repository: CalibrationRepositoryImpl,
    ): CalibrationValue {
        // Fails if the calibration has been deleted locally. Unit fields are JSON-encoded and then
        // have surrounding quotes stripped, so an encoding of "x" is stored as x. Distance and
        // precision keep their full JSON form, and scale uses toString.
        val surfaceCalibration = repository.getCalibration(calibrationUid).maybe()
            ?: throw InvalidPushOperationException("Calibration with uid: $targetIdentifier does not exist")
        return CalibrationValue(
            published = surfaceCalibration.published,
            displayUnits = PG_JSON.encodeToString(surfaceCalibration.displayUnits).removeSurrounding("\""),
            distance = surfaceCalibration.distance?.let { PG_JSON.encodeToString(it) },
            distanceUnits = surfaceCalibration.distanceUnits?.let {
                PG_JSON.encodeToString(it).removeSurrounding("\"")
            },
            precision = PG_JSON.encodeToString(surfaceCalibration.precision),
            scale = surfaceCalibration.scale.toString(),
            scaleUnits = surfaceCalibration.scaleUnits?.let {
                PG_JSON.encodeToString(it).removeSurrounding("\"")
            },
            surfaceUid = SurfaceUid(surfaceCalibration.surfaceUid),
            updatedAt = AbsoluteDateTime(surfaceCalibration.updatedAt).unixMillis(),
            updatedBy = surfaceCalibration.updatedBy,
        )
    }

    /**
     * Null optional fields are skipped and keep their stored values. Precision, display units,
     * updatedAt and updatedBy are always written, and updatedAt is converted from unix millis back
     * to AbsoluteDateTime.
     */
    override fun applyFieldUpdate(state: FieldState<CalibrationValue>, repository: CalibrationRepositoryImpl) {
        state.value.published?.let { repository.updatePublished(calibrationUid, it) }
        state.value.distance?.let { repository.updateDistance(calibrationUid, it) }
        state.value.distanceUnits?.let { repository.updateDistanceUnits(calibrationUid, it) }
        repository.updatePrecision(calibrationUid, state.value.precision)
        state.value.scale?.let { repository.updateScale(calibrationUid, it) }
        state.value.scaleUnits?.let { repository.updateScaleUnits(calibrationUid, it) }
        repository.updateDisplayUnits(calibrationUid, state.value.displayUnits)
        repository.updateUpdatedAt(calibrationUid, AbsoluteDateTime(state.value.updatedAt))
        repository.updateUpdatedBy(calibrationUid, state.value.updatedBy)
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork,
    ): OperationResponse {
        // The calibration must still exist locally before it can be pushed
        repository.getCalibration(calibrationUid).maybe()
            ?: throw InvalidPushOperationException("Calibration with uid: $targetIdentifier does not exist")
        // The request carries the whole new value, not just the changed fields, along with the
        // project uid and the lazily fetched sync token.
        val request = ModifyCalibrationRequest(
            calibrationUid,
            newState.value,
            repository.projectUid,
            syncToken,
        )
        val response = network.pushRequest(request)
        return response.operationResponse
    }

    /**
     * The response string is parsed for an annotation sync token, which then updates the download
     * sync state.
     */
    override fun updateSyncState(responseString: String) {
        downloadSyncStateRepository.parseAnnotationSyncTokenAndUpdateDownloadSyncState(responseString)
    }
}
