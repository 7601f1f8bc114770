/*
 * Holds the values for creating one calibration as a single immutable record: its type, published
 * flag, display units and precision, optional distance, scale and their units, and whether it has
 * been created.
 */
package com.ixlebex.android.annotations.calibration.presentation

import com.ixlebex.android.annotations.mobius.CalibrationViewModel
import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType
import com.ixlebex.av2foundation.measurements.MeasurementDistanceUnit
import com.ixlebex.av2foundation.measurements.MeasurementUnitSystem
import com.ixlebex.av2foundation.measurements.Rational

data class CalibrationCreateModel(
    val type: CalibrationViewModel.CalibrationType,
    val published: Boolean,
    val displayUnits: MeasurementDisplayUnitType,
    val precision: Rational,
    val distance: Rational?,
    val distanceUnits: MeasurementDistanceUnit?,
    val scale: Rational?,
    val scaleUnits: MeasurementUnitSystem?,
    val isCreated: Boolean
)
