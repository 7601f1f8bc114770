package com.ixlebex.av2foundation.measurements

import kotlinx.serialization.Serializable

/**
 * Ways that calibrated units can produce human-readable strings and be converted to other units. Surface units are
 * calibration units as measured on a specific surface
 */
@Serializable
sealed interface CalibrationContext {
    /**
     * Given a distance in calibrated surface units, return a human-readable string describing the area in a thing
     * measured on the surface with these calibration units.
     */
    fun areaHumanString(surfaceUnits: Float): String

    /**
     * Given a distance in calibrated surface units, return a human-readable string describing the size of a thing
     * measured on the surface with these calibration units.
     */
    fun lengthHumanString(surfaceUnits: Float): String

    /**
     * Given an area in square surface units, return the length of an equivalent square on the
     * surface with these calibration units.
     */
    fun getAreaDistance(surfaceUnits: Float): Float
    /**
     * Returns a Float rather than a string, so callers can compute with the value; getAreaDistance
     * is the counterpart for areas.
     */
    fun getDistance(surfaceUnits: Float): Float

    /**
     * Each returns a plain Float in the named unit and leaves any formatting to the caller, unlike
     * lengthHumanString.
     */
    fun getDistanceInInches(surfaceUnits: Float): Float
    fun getDistanceInCentimeters(surfaceUnits: Float): Float
}
