/*
 * Models an infinite 2D line through two points and answers angle, side, collinearity,
 * intersection and distance queries. Instance methods pass pointA and pointB to companion
 * functions that take raw points, so callers without a FullLine can reuse the same math. Every
 * distance query goes through closestPointTo, which throws when both points coincide.
 */
package com.ixlebex.av2foundation.geometry

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.pow

data class FullLine(
    val pointA: Vector,
    val pointB: Vector
) : LineGeometry {
    operator fun plus(v: Vector) = FullLine(pointA + v, pointB + v)

    /**
     * Line directions ignore orientation, so an angle above π/2 is folded to π minus it; e.g. 2.5
     * rad becomes about 0.64 rad.
     */
    fun acuteAngleWith(other: FullLine): Float {
        val angleBetween = (pointB - pointA).angleBetween(other.pointB - other.pointA)
        return if (angleBetween > (PI / 2).toFloat()) PI.toFloat() - angleBetween else angleBetween
    }

    /**
     * Gives -1, 0 or 1 from the sign of the cross product of the line direction with p's offset
     * from pointA, so points on opposite sides get opposite signs.
     */
    fun sideOf(p: Vector): Float = Math.signum((pointB - pointA).cross(p - pointA))

    fun isCollinearWith(other: FullLine) = areCollinear(pointA, pointB, other.pointA, other.pointB)

    fun intersect(other: FullLine) = intersect(pointA, pointB, other.pointA, other.pointB)

    fun closestPointTo(point: Vector) = closestPointTo(pointA, pointB, point)
    fun distanceToPointSquared(point: Vector) = distanceToPointSquared(pointA, pointB, point)
    fun distanceToPoint(point: Vector) = distanceToPoint(pointA, pointB, point)

    override fun borders(point: Vector, maxDistance: Float): Boolean = borders(pointA, pointB, point, maxDistance)

    companion object {
        // True when a and b each lie on the line through c and d, within floatingPointTolerance.
        fun areCollinear(a: Vector, b: Vector, c: Vector, d: Vector): Boolean = abs((c - a).cross(d - a)) < floatingPointTolerance && abs((c - b).cross(d - b)) < floatingPointTolerance

        fun intersect(a: Vector, b: Vector, c: Vector, d: Vector): Vector? {
            val d1 = a.x - b.x
            val d2 = c.x - d.x
            val n1 = a.y - b.y
            val n2 = c.y - d.y

            val denom = d1 * n2 - n1 * d2

            // A near-zero determinant means parallel or coincident lines, which have no single
            // crossing point.
            if (abs(denom) <= floatingPointTolerance) return null

            val c1 = a.x * b.y - a.y * b.x
            val c2 = c.x * d.y - c.y * d.x

            // Determinant form of the crossing; e.g. a=(0,0), b=(2,2), c=(0,2), d=(2,0) gives
            // denom -8 and returns (1,1).
            val x = (d2 * c1 - d1 * c2) / denom
            val y = (c1 * n2 - n1 * c2) / denom

            return Vector(x, y)
        }

        fun closestPointTo(linePointA: Vector, linePointB: Vector, point: Vector): Vector {
            val dx = linePointB.x - linePointA.x
            val dy = linePointB.y - linePointA.y
            val d = dx * dx + dy * dy
            if (d == 0.0f) throw Exception("Degenerate line")
            // t is not clamped, so for A=(0,0), B=(2,0), P=(5,3) t is 2.5 and the result (5,0)
            // lies past B.
            val t = ((point.x - linePointA.x) * (linePointB.x - linePointA.x) + (point.y - linePointA.y) * (linePointB.y - linePointA.y)) / d
            return Vector(linePointA.x + t * dx, linePointA.y + t * dy)
        }

        fun distanceToPointSquared(linePointA: Vector, linePointB: Vector, point: Vector): Float {
            val closestPoint = closestPointTo(linePointA, linePointB, point)
            val dx = point.x - closestPoint.x
            val dy = point.y - closestPoint.y

            return dx * dx + dy * dy
        }

        fun distanceToPoint(linePointA: Vector, linePointB: Vector, point: Vector): Float {
            return distanceToPointSquared(linePointA, linePointB, point).toDouble().pow(0.5).toFloat()
        }

        // Compares squared values to avoid a square root.
        fun borders(start: Vector, end: Vector, p: Vector, maxDistance: Float): Boolean = distanceToPointSquared(start, end, p) <= maxDistance * maxDistance
    }
}
