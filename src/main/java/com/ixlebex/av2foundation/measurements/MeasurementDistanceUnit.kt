/*
 * Defines distance units with their serialized codes and converts a distance between any two of
 * them. convert first scales the input to its own system's canonical unit (centimeters or inches).
 * It applies a cross-system factor only when the two units differ in metric-ness, then scales the
 * result out to the target unit. canonicalUnit names the same base unit that the private helpers
 * assume.
 */
package com.ixlebex.av2foundation.measurements

import com.ixlebex.av2foundation.CM_TO_IN
import com.ixlebex.av2foundation.CM_TO_M
import com.ixlebex.av2foundation.IN_TO_CM
import com.ixlebex.av2foundation.IN_TO_FT
import com.ixlebex.av2foundation.MM_TO_CM
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MeasurementDistanceUnit (val value: String) {
    @SerialName("in")
    INCHES("in"),
    @SerialName("ft")
    FEET("ft"),
    @SerialName("mm")
    MILLIMETERS("mm"),
    @SerialName("cm")
    CENTIMETERS("cm"),
    @SerialName("m")
    METERS("m");

    /**
     * INCHES and FEET are the only non-metric units, so any other constant falls into the else
     * branch and counts as metric.
     */
    fun isMetric(): Boolean =
        when (this) {
            INCHES, FEET -> false
            else -> true
        }

    // Centimeters for metric units, inches for US standard units
    val canonicalUnit: MeasurementDistanceUnit
        get() = if (this.isMetric()) {
            CENTIMETERS
        } else {
            INCHES
        }

    companion object {
        /**
         * Because metric input lands in centimeters and US input in inches, the caller must know
         * which system the result is in before using it. For example, 3 METERS becomes 300 here,
         * and convertFromCanonical then turns that into 3000 MILLIMETERS.
         */
        private fun convertToCanonical(
            fromDistance: Rational,
            fromUnits: MeasurementDistanceUnit
        ): Rational =
            when (fromUnits) {
                INCHES -> fromDistance
                FEET -> fromDistance * 12
                MILLIMETERS -> fromDistance * MM_TO_CM
                CENTIMETERS -> fromDistance
                METERS -> fromDistance * 100
            }

        private fun convertFromCanonical(
            fromDistance: Rational,
            toUnits: MeasurementDistanceUnit
        ): Rational =
            when (toUnits) {
                INCHES -> fromDistance
                FEET -> fromDistance * IN_TO_FT
                MILLIMETERS -> fromDistance * 10
                CENTIMETERS -> fromDistance
                METERS -> fromDistance * CM_TO_M
            }

        fun convert(
            fromDistance: Rational,
            fromUnits: MeasurementDistanceUnit,
            toUnits: MeasurementDistanceUnit
        ): Rational {
            val distanceInCanonical = convertToCanonical(fromDistance, fromUnits)

            // Units in the same system need no cross-system factor. Otherwise the canonical value
            // is moved between centimeters and inches before it is scaled to toUnits. For example,
            // 2 FEET to INCHES gives 24 in canonical form, and that 24 is returned unchanged.
            return if (fromUnits.isMetric() == toUnits.isMetric()) {
                convertFromCanonical(distanceInCanonical, toUnits)
            } else if (fromUnits.isMetric() && !toUnits.isMetric()) {
                convertFromCanonical(distanceInCanonical * CM_TO_IN, toUnits)
            } else {
                convertFromCanonical(distanceInCanonical * IN_TO_CM, toUnits)
            }
        }
    }
}
