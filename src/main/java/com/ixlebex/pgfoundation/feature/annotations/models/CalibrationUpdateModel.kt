/*
 * Carries the values for updating one calibration tied to a surface, as an immutable data class
 * with value equality and copy.
 */
package com.ixlebex.pgfoundation.feature.annotations.models

import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType
import com.ixlebex.av2foundation.measurements.MeasurementDistanceUnit
import com.ixlebex.av2foundation.measurements.MeasurementUnitSystem
import com.ixlebex.av2foundation.measurements.Rational
import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.SurfaceUid

/**
 * Distance, distance units, scale and scale units default to null, so callers can omit them; every
 * other field, including precision, must be passed explicitly.
 */
data class CalibrationUpdateModel(
    val uid: CalibrationUid,
    val displayUnits: MeasurementDisplayUnitType,
    val published: Boolean,
    val distance: Rational? = null,
    val distanceUnits: MeasurementDistanceUnit? = null,
    val precision: Rational,
    val scale: String? = null,
    val scaleUnits: MeasurementUnitSystem? = null,
    val surfaceUid: SurfaceUid,
    val updatedAt: Long,
    val updatedBy: String
)
