/*
 * Maps a measurement display unit to the distance unit used for calibration values, dropping how
 * the value is formatted.
 */
package com.ixlebex.pgfoundation.models.calibration

import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType
import com.ixlebex.av2foundation.measurements.MeasurementDistanceUnit

class CalibrationHelpers {
    companion object {
        /**
         * The three feet-based display styles differ only in how fractions are shown, so all of
         * them map to FEET. This when has no else branch, so adding a display type stops
         * compilation until it is mapped here.
         */
        fun getDistanceUnits(measurementDisplayUnitType: MeasurementDisplayUnitType): MeasurementDistanceUnit {
            return when (measurementDisplayUnitType) {
                MeasurementDisplayUnitType.MILLIMETER -> MeasurementDistanceUnit.MILLIMETERS
                MeasurementDisplayUnitType.CENTIMETER -> MeasurementDistanceUnit.CENTIMETERS
                MeasurementDisplayUnitType.METER -> MeasurementDistanceUnit.METERS
                MeasurementDisplayUnitType.FEET_AND_FRACTIONAL_INCHES,
                MeasurementDisplayUnitType.DECIMAL_FEET,
                MeasurementDisplayUnitType.FEET_AND_DECIMAL_INCHES -> MeasurementDistanceUnit.FEET
                MeasurementDisplayUnitType.DECIMAL_INCHES -> MeasurementDistanceUnit.INCHES
            }
        }
    }
}
