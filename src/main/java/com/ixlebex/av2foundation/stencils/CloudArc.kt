package com.ixlebex.av2foundation.stencils

import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.geometry.Matrix
import kotlin.math.PI

internal class CloudArc(
    val strokeParams: StrokeParams,
    val transform: Matrix
) {
    /**
     * Angles in radians. They can be greater than 2 pi.
     */
    var beginAngle: Float = 0f
    var endAngle: Float = 0f

    // Mirrors the angles so they are measured counter-clockwise.
    private val beginAngleInCounterClockwise: Float
        get() = ((2 * PI) - (beginAngle % (2 * PI))).toFloat()
    /**
     * The angle becomes 2π minus the angle reduced modulo 2π, e.g. π/2 gives 3π/2. An angle of 0
     * or 2π gives 2π, not 0.
     */
    private val endAngleInCounterClockwise: Float
        get() = ((2 * PI) - (endAngle % (2 * PI))).toFloat()

    /**
     * Given the orientation from which we are rendering, it returns the start and sweep angle in either
     * clockwise or counter-clockwise.
     */
    fun beginAndSweep(isClockwise: Boolean): Pair<Float, Float> {
        // Counter-clockwise swaps the ends: it starts at the mirrored end and runs to the mirrored
        // begin, covering the same arc reversed.
        val begin = if (isClockwise) beginAngle else endAngleInCounterClockwise
        val sweep = sweepBetweenAngles(
            begin,
            if (isClockwise) endAngle else beginAngleInCounterClockwise
        )

        return Pair(begin, sweep)
    }

    /**
     * Returns the sweep from begin to end. When end lies before begin, a full turn is added so the
     * sweep stays positive.
     */
    private fun sweepBetweenAngles(begin: Float, end: Float): Float {
        val beginPositive = begin
        val sweep = if (end < begin) {
            (end + (2 * PI) - beginPositive).toFloat()
        } else {
            end - beginPositive
        }

        // The sweep is reduced modulo 2π, so a sweep of exactly a full turn becomes 0. For
        // example, begin 5 and end 1 give 1 + 2π - 5 ≈ 2.28.
        return sweep % (PI * 2).toFloat()
    }
}
