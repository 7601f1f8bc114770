/*
 * Represents a quadratic Bézier segment as a Command; transform maps its three points, and
 * getPoints samples the curve by evaluating the Bernstein form per axis.
 */
package com.ixlebex.av2foundation.svg

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector

internal data class QuadraticBezier(
    val start: Vector,
    val control: Vector,
    val end: Vector
) : Command() {
    override fun transform(m: Matrix): QuadraticBezier {
        return QuadraticBezier(
            start.transform(m),
            control.transform(m),
            end.transform(m)
        )
    }

    /**
     * Yields divisions + 1 points for t evenly spaced from 0 to 1, with both endpoints included.
     */
    override fun getPoints(divisions: Int): MutableList<Vector> {
        val points = mutableListOf<Vector>()

        (0..divisions).forEach { i ->
            val t = i / divisions.toFloat()
            val tx = calcQuadraticBezier(t, start.x, control.x, end.x)
            val ty = calcQuadraticBezier(t, start.y, control.y, end.y)
            points.add(Vector(tx, ty))
        }

        return points
    }

    /**
     * The weights are (1-t)², 2(1-t)t and t²; at t = 0.5 they are 0.25, 0.5, 0.25, so p = 0, 4, 0
     * yields 2.
     */
    fun calcQuadraticBezier(
        t: Float,
        p0: Float,
        p1: Float,
        p2: Float
    ): Float {
        return (calcQuadraticBezierP0(t, p0) +
                calcQuadraticBezierP1(t, p1) +
                calcQuadraticBezierP2(t, p2))
    }

    fun calcQuadraticBezierP0(t: Float, p: Float): Float {
        val k = 1 - t
        return k * k * p
    }

    fun calcQuadraticBezierP1(t: Float, p: Float): Float {
        val k = 1 - t
        return 2 * k * t * p
    }

    fun calcQuadraticBezierP2(t: Float, p: Float): Float {
        return t * t * p
    }
}
