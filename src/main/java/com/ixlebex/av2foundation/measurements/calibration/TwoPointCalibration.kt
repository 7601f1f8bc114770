/*
 * Holds a calibration based on a caliper length. Construction only validates the precision against
 * the display unit type, since there is no scale to check.
 */
package com.ixlebex.av2foundation.measurements.calibration

import com.ixlebex.av2foundation.measurements.Length
import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType

data class TwoPointCalibration(
    val caliperLength: Length,
    override val displayUnitType: MeasurementDisplayUnitType,
    override val precision: Precision
) : Calibration() {
    init {
        // On failure this throws IllegalStateException with the precision and unit type in its
        // message.
        check(precision in displayUnitType.allowedPrecisions) {
            "invalid precision ($precision) for $displayUnitType"
        }
    }
}
