/*
 * Lists the unit systems that can be chosen, serialized as "metric" or "us_standard". Each system
 * maps to the display unit types it allows.
 */
package com.ixlebex.av2foundation.measurements

import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType.CENTIMETER
import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType.DECIMAL_FEET
import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType.DECIMAL_INCHES
import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType.FEET_AND_DECIMAL_INCHES
import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType.FEET_AND_FRACTIONAL_INCHES
import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType.METER
import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType.MILLIMETER
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MeasurementUnitSystem(val value: String) {
    @SerialName("metric")
    METRIC("metric"),
    @SerialName("us_standard")
    US_STANDARD("us_standard");

    /**
     * The lists are returned in the order written here. METRIC allows three metric display types
     * and US_STANDARD allows four US types, and no type appears in both lists.
     */
    fun allowedDisplayUnitType(): List<MeasurementDisplayUnitType> =
        when (this) {
            METRIC -> listOf(
                MILLIMETER,
                CENTIMETER,
                METER
            )
            US_STANDARD -> listOf(
                DECIMAL_FEET,
                DECIMAL_INCHES,
                FEET_AND_DECIMAL_INCHES,
                FEET_AND_FRACTIONAL_INCHES
            )
        }
}
