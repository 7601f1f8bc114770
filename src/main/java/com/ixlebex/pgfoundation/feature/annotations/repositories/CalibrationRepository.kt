/*
 * Declares calibration persistence: a OneQuery read by calibration uid, create, delete and modify
 * calls that return an OperationUid, and per-field setters that return nothing. Most setters take
 * their value as a String, and only updatePublished and updateUpdatedAt use Boolean and
 * AbsoluteDateTime.
 */
package com.ixlebex.pgfoundation.feature.annotations.repositories

import com.ixlebex.av2foundation.measurements.SurfaceCalibration
import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import com.ixlebex.pgfoundation.feature.annotations.models.CalibrationUpdateModel

public interface CalibrationRepository {

    /**
     * viewableInfo defaults to null, so callers without viewable info can omit it.
     */
    public fun createCalibration(
        calibrationModel: SurfaceCalibration,
        operationDescription: String,
        viewableInfo: AnnotationViewableInfo? = null,
    ): OperationUid

    /**
     * Takes the whole SurfaceCalibration rather than just its uid.
     */
    public fun deleteCalibration(calibrationModel: SurfaceCalibration, operationDescription: String): OperationUid

    public fun getCalibration(calibrationUid: CalibrationUid): OneQuery<SurfaceCalibration>

    /**
     * Changes go through a CalibrationUpdateModel, not the full SurfaceCalibration that create and
     * delete take.
     */
    public fun modifyCalibration(
        calibrationUpdateModel: CalibrationUpdateModel,
        operationDescription: String,
    ): OperationUid

    public fun updateDisplayUnits(calibrationUid: CalibrationUid, displayUnits: String)

    public fun updateDistance(calibrationUid: CalibrationUid, distance: String)

    public fun updateDistanceUnits(calibrationUid: CalibrationUid, distanceUnits: String)

    public fun updatePrecision(calibrationUid: CalibrationUid, precisionValue: String)

    public fun updatePublished(calibrationUid: CalibrationUid, published: Boolean)

    public fun updateScale(calibrationUid: CalibrationUid, scale: String)

    public fun updateScaleUnits(calibrationUid: CalibrationUid, scaleUnits: String)

    public fun updateUpdatedAt(calibrationUid: CalibrationUid, updatedAt: AbsoluteDateTime)

    public fun updateUpdatedBy(calibrationUid: CalibrationUid, updatedBy: String)
}
