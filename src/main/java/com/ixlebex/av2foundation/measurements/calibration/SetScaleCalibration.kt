/*
 * Holds a scale-based calibration and checks at construction that its display unit type suits the
 * scale's unit system, and that its precision suits that display unit type.
 */
package com.ixlebex.av2foundation.measurements.calibration

import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType

data class SetScaleCalibration(
    val scale: CalibrationScale,
    override val displayUnitType: MeasurementDisplayUnitType,
    override val precision: Precision
) : Calibration() {
    init {
        // A failed check throws IllegalStateException, so an invalid combination never yields an
        // instance. The unit type is checked before the precision.
        check(displayUnitType in scale.unitSystem.allowedDisplayUnitType()) {
            "invalid displayUnitType ($displayUnitType) for $scale"
        }
        check(precision in displayUnitType.allowedPrecisions) {
            "invalid precision ($precision) for $displayUnitType"
        }
    }
}
