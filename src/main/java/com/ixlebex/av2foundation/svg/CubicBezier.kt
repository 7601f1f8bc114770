/*
 * Represents a cubic Bézier segment as a Command. transform maps all four defining points through
 * a matrix, and getPoints samples the curve into a polyline by evaluating the Bernstein form
 * separately for x and y.
 */
package com.ixlebex.av2foundation.svg

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector

internal data class CubicBezier(
    val start: Vector,
    val control1: Vector,
    val control2: Vector,
    val end: Vector
) : Command() {

    override fun transform(m: Matrix) = CubicBezier(
        start.transform(m),
        control1.transform(m),
        control2.transform(m),
        end.transform(m)
    )

    /**
     * Returns divisions + 1 points at evenly spaced t from 0 to 1, so both endpoints are included;
     * divisions 4 gives t = 0, 0.25, 0.5, 0.75, 1.
     */
    override fun getPoints(divisions: Int): MutableList<Vector> {
        val points = mutableListOf<Vector>()

        (0..divisions).forEach { i ->
            val t = i / divisions.toFloat()
            val tx = calcCubicBezier(t, start.x, control1.x, control2.x, end.x)
            val ty = calcCubicBezier(t, start.y, control1.y, control2.y, end.y)
            points.add(Vector(tx, ty))
        }

        return points
    }

    /**
     * Sums the four weighted terms; at t = 0.5 the weights are 0.125, 0.375, 0.375, 0.125, so p =
     * 0, 0, 4, 4 yields 2.
     */
    fun calcCubicBezier(
        t: Float,
        p0: Float,
        p1: Float,
        p2: Float,
        p3: Float
    ): Float {
        return (calcCubicBezierP0(t, p0) +
                calcCubicBezierP1(t, p1) +
                calcCubicBezierP2(t, p2) +
                calcCubicBezierP3(t, p3))
    }

    fun calcCubicBezierP0(t: Float, p: Float): Float {
        val k = 1 - t
        return k * k * k * p
    }

    fun calcCubicBezierP1(t: Float, p: Float): Float {
        val k = 1 - t
        return 3 * k * k * t * p
    }

    fun calcCubicBezierP2(t: Float, p: Float): Float {
        return 3 * (1 - t) * t * t * p
    }

    fun calcCubicBezierP3(t: Float, p: Float): Float {
        return t * t * t * p
    }
}
