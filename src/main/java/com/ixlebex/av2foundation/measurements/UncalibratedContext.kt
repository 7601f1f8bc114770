/*
 * Serves as the calibration context before any calibration exists: every distance method returns
 * zero whatever the input, and both human strings print question marks in place of foot and inch
 * values.
 */
package com.ixlebex.av2foundation.measurements

import kotlinx.serialization.Serializable

@Serializable
data object UncalibratedContext : CalibrationContext {
    override fun getDistanceInInches(surfaceUnits: Float): Float {
        return 0f
    }

    override fun getDistanceInCentimeters(surfaceUnits: Float): Float {
        return 0f
    }

    override fun getDistance(surfaceUnits: Float): Float {
        return 0f
    }

    override fun getAreaDistance(surfaceUnits: Float): Float {
        return 0f
    }

    /**
     * Area reuses the same feet-and-inches placeholder as length, with no squared unit.
     */
    override fun areaHumanString(surfaceUnits: Float): String {
        return "?${TypeString.FOOT_TICK.abbr} ?${TypeString.INCH_TICK.abbr}"
    }

    override fun lengthHumanString(surfaceUnits: Float): String {
        return "?${TypeString.FOOT_TICK.abbr} ?${TypeString.INCH_TICK.abbr}"
    }
}
