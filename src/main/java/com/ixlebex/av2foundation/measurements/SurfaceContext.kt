package com.ixlebex.av2foundation.measurements

import com.ixlebex.av2foundation.SurfacePoints
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * [SurfaceContext] maintains the dimensions of the sheet (document surface) so that it can scale points into point
 * units or unit values into points.
 *
 * This is used for performing operations on contents that only have a [SurfacePoints] scale, while storing all of the
 * contents as units.
 */
@Serializable
data class SurfaceContext(val dimensions: Dimensions<Length.Inches>) {
    companion object {
        /**
         * Only the width feeds the point scale; the 30" height is not used by this class.
         */
        internal val DEFAULT_SHEET_DIMENSIONS = Dimensions(Length.Inches(Rational(42, 1)), Length.Inches(Rational(30, 1)))
        // Default surface context is a surface width of 42"
        val defaultContext = SurfaceContext(DEFAULT_SHEET_DIMENSIONS)
    }

    /**
     * Derived from dimensions and left out of serialized output; the initializers rerun when an
     * instance is rebuilt, so the values always follow dimensions.
     */
    @Transient
    val surfaceWidthInPoints = SurfacePoints(dimensions.width.inches.value.toFloat() * 72)

    // Represents the scaling factor to convert from unit to point
    // If the sheet size is 42" by 30", and there's 72 points per inch, there would be 3024 points per width.
    // Behind the scenes we store width as a normalized unit of 1.0, so we take the unit, 1.0, and scale it.
    @Transient
    val unitToPointScale = surfaceWidthInPoints.toFloat()
    /**
     * For the default 42" sheet this is 1/3024.
     */
    @Transient
    val pointToUnitScale = 1 / unitToPointScale

    /**
     * Example on a 42" sheet: 1512 points / 3024 gives 0.5 units.
     */
    fun pointsToUnit(surfacePoints: SurfacePoints) = (surfacePoints / unitToPointScale).toFloat()
    fun unitToPoints(surfaceUnits: Float) = SurfacePoints(surfaceUnits * unitToPointScale)
}
