/*
 * Maps five unit suffix strings to distance units: each constant keeps its text in value, and
 * distanceUnit returns the matching MeasurementDistanceUnit.
 */
package com.ixlebex.av2foundation.measurements.calibration

import com.ixlebex.av2foundation.measurements.MeasurementDistanceUnit

enum class FieldSuffix(val value: String) {
    M("m"),
    CM("cm"),
    MM("mm"),
    IN("in"),
    FT("ft")
    ;

    /**
     * The when has no else, so a new constant fails to compile until it is mapped here.
     */
    val distanceUnit: MeasurementDistanceUnit
        get() = when(this) {
            M -> MeasurementDistanceUnit.METERS
            CM -> MeasurementDistanceUnit.CENTIMETERS
            MM -> MeasurementDistanceUnit.MILLIMETERS
            IN -> MeasurementDistanceUnit.INCHES
            FT -> MeasurementDistanceUnit.FEET
        }
}
