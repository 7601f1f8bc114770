/*
 * Defines a sealed calibration in two variants, scale-based and caliper-length-based, each
 * carrying a display unit type and a precision, and turns either one into a SurfaceCalibration for
 * a given surface uid. Both branches fill the shared fields the same way and differ only in
 * whether the scale data or the caliper length is set.
 */
package com.ixlebex.av2foundation.measurements.calibration

import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType
import com.ixlebex.av2foundation.measurements.SurfaceCalibration

sealed class Calibration {
    abstract val displayUnitType: MeasurementDisplayUnitType
    abstract val precision: Precision

    fun surfaceCalibration(
        uid: String,
        surfaceUid: String,
        isPublished: Boolean? = false,
        createdAt: String? = null,
        createdBy: String? = null,
        updatedAt: String? = null,
        updatedBy: String? = null
    ): SurfaceCalibration {
        // The when has no else, so adding a Calibration subclass fails to compile until it gets a
        // branch here.
        return when (this) {
            is SetScaleCalibration -> {
                // The caliper length position stays null and the scale's rational and unit system
                // are filled. Missing metadata falls back: with updatedAt null and createdAt "x",
                // both stamps become "x"; with both null, both become "".
                SurfaceCalibration(
                    uid,
                    createdAt ?: "",
                    createdBy ?: "",
                    null,
                    null,
                    displayUnitType,
                    null,
                    displayUnitType.distanceUnit.canonicalUnit,
                    precision.rational,
                    isPublished ?: false,
                    scale.rational,
                    scale.unitSystem,
                    surfaceUid,
                    updatedAt ?: createdAt ?: "",
                    updatedBy ?: createdBy ?: ""
                )
            }
            is TwoPointCalibration -> {
                // This mirrors the scale branch in reverse: the caliper length's value is set and
                // the two scale positions stay null.
                SurfaceCalibration(
                    uid,
                    createdAt ?: "",
                    createdBy ?: "",
                    null,
                    null,
                    displayUnitType,
                    caliperLength.value,
                    displayUnitType.distanceUnit.canonicalUnit,
                    precision.rational,
                    isPublished ?: false,
                    null,
                    null,
                    surfaceUid,
                    updatedAt ?: createdAt ?: "",
                    updatedBy ?: createdBy ?: ""
                )
            }
        }
    }
}
