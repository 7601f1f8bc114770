/*
 * Describes an elliptical arc by center, radii, start and end angles, direction and axis rotation,
 * and turns it into sample points. transform rebuilds the ellipse from the matrix image of its
 * axes. The instance getPoints delegates to the companion getPoints, which normalizes the sweep
 * and walks it in equal angle steps.
 */
package com.ixlebex.av2foundation.svg

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import kotlin.math.PI
import kotlin.math.absoluteValue
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

/**
 * Immutable object; represents a curve on an elliptical path.
 * @param rotation x-axis rotation relative to the coordinate system, measured in radians.
 * @param clockwise whether the curve goes clockwise or counterclockwise.
 */
data class EllipseCurve(
    val center: Vector,
    val radii: Vector,
    val startAngle: Float,
    val endAngle: Float,
    val clockwise: Boolean,
    val rotation: Float
) : Command() {

    /**
     * Maps the origin and both rotated semi-axis vectors, then subtracts the mapped origin so
     * translation drops out. The new radii are the lengths of the mapped axes and the new rotation
     * is the angle of the mapped x axis; for example, a uniform scale by 2 with rotation 0 doubles
     * both radii and keeps rotation 0.
     */
    override fun transform(m: Matrix): EllipseCurve {
        val origin = Vector(0f, 0f).transform(m)
        val xAxis = Vector(radii.x * cos(rotation), radii.x * sin(rotation)).transform(m)
        val yAxis = Vector(-radii.y * sin(rotation), radii.y * cos(rotation)).transform(m)
        val ax = xAxis.x - origin.x
        val ay = xAxis.y - origin.y
        // A mirroring matrix reverses the sweep, so both angles and the direction flip.
        val mirrored = m.a * m.d - m.b * m.c < 0
        return EllipseCurve(
            center.transform(m),
            Vector(hypot(ax, ay), hypot(yAxis.x - origin.x, yAxis.y - origin.y)),
            if (mirrored) -startAngle else startAngle,
            if (mirrored) -endAngle else endAngle,
            clockwise != mirrored,
            atan2(ay, ax)
        )
    }

    override fun getPoints(divisions: Int): MutableList<Vector> {
        return getPoints(
            center,
            radii,
            startAngle,
            endAngle,
            clockwise,
            rotation,
            divisions
        )
    }

    companion object {
        fun getPoints(
            center: Vector,
            radii: Vector,
            startAngle: Float,
            endAngle: Float,
            clockwise: Boolean,
            rotation: Float,
            divisions: Int
        ): MutableList<Vector> {
            val points = mutableListOf<Vector>()

            val twoPI = PI * 2
            val epsilon = 0.0001f
            // The sweep is first wrapped into 0 to 2π, and a near-zero result becomes a full turn
            // unless start and end were already equal; so end - start = -2π wraps to about 0 and
            // then draws the whole ellipse.
            var deltaAngle = (endAngle - startAngle).toDouble()
            val samePoints = deltaAngle.absoluteValue < epsilon

            // ensures that deltaAngle is 0 .. 2 PI
            while (deltaAngle < 0) deltaAngle += twoPI
            while (deltaAngle > twoPI) deltaAngle -= twoPI

            if (deltaAngle < epsilon) {
                deltaAngle = if (samePoints) 0.0 else twoPI
            }

            // Clockwise arcs take the complementary negative sweep: start 0 and end π/2 give π/2
            // counterclockwise but -3π/2 clockwise, and a full turn stays a full turn.
            if (clockwise && samePoints.not()) {
                deltaAngle = if (deltaAngle == twoPI) {
                    -twoPI
                } else {
                    deltaAngle - twoPI
                }
            }

            (0..divisions).forEach { i ->
                val angle = startAngle + (i.toFloat() / divisions) * deltaAngle

                var tx = center.x + (radii.x * cos(angle))
                var ty = center.y + (radii.y * sin(angle))

                // apply rotation
                if (rotation != 0f) {
                    val cos = cos(rotation.toDouble()).toFloat()
                    val sin = sin(rotation.toDouble()).toFloat()

                    val tx2 = tx - center.x
                    val ty2 = ty - center.y

                    // Rotate the point about the center of the ellipse.
                    tx = tx2 * cos - ty2 * sin + center.x
                    ty = tx2 * sin + ty2 * cos + center.y
                }

                points.add(Vector(tx.toFloat(), ty.toFloat()))
            }

            return points
        }
    }
}
