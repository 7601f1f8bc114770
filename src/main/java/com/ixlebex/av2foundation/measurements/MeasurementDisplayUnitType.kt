/*
 * Maps each display format, serialized under a short code, to whether it is metric, which
 * precision choices it offers, and the distance unit its values are measured in. The three
 * feet-based formats share one distance unit and differ only in their serial code and precision
 * list.
 */
package com.ixlebex.av2foundation.measurements

import com.ixlebex.av2foundation.measurements.calibration.Precision

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * MeasurementDisplayUnitType is a serializable enum of the types of units or formats a project
 * or an individual field condition sketch can use to display a measurement calibration.
 */
@Serializable
enum class MeasurementDisplayUnitType(val value: String) {
    /**
     * The SerialName and the value argument carry the same code, so editing one without the other
     * makes serialized output disagree with value.
     */
    @SerialName("dec_ft")
    DECIMAL_FEET("dec_ft"),
    @SerialName("dec_in")
    DECIMAL_INCHES("dec_in"),
    @SerialName("ft_frac_in")
    FEET_AND_FRACTIONAL_INCHES("ft_frac_in"),
    @SerialName("ft_dec_in")
    FEET_AND_DECIMAL_INCHES("ft_dec_in"),
    @SerialName("mm")
    MILLIMETER("mm"),
    @SerialName("cm")
    CENTIMETER("cm"),
    @SerialName("m")
    METER("m");

    fun isMetric(): Boolean {
        // With no else branch, adding a constant fails to compile until it is classified here.
        return when (this) {
            MILLIMETER,
            CENTIMETER,
            METER -> true
            FEET_AND_FRACTIONAL_INCHES,
            DECIMAL_FEET,
            FEET_AND_DECIMAL_INCHES,
            DECIMAL_INCHES -> false
        }
    }

    val allowedPrecisions: List<Precision> get() {
        return when (this) {
            // Only this format offers fractional precisions; every other format, imperial or
            // metric, offers decimal ones.
            FEET_AND_FRACTIONAL_INCHES -> Precision.fractionalPrecision()
            else -> Precision.decimalPrecision()
        }
    }

    val distanceUnit: MeasurementDistanceUnit get() {
        return when (this) {
            MILLIMETER -> MeasurementDistanceUnit.MILLIMETERS
            CENTIMETER -> MeasurementDistanceUnit.CENTIMETERS
            METER -> MeasurementDistanceUnit.METERS
            // These three all map to FEET, so distanceUnit alone cannot tell them apart.
            FEET_AND_FRACTIONAL_INCHES,
            DECIMAL_FEET,
            FEET_AND_DECIMAL_INCHES -> MeasurementDistanceUnit.FEET
            DECIMAL_INCHES -> MeasurementDistanceUnit.INCHES
        }
    }
}
