/*
 * Models a finite 2D segment for distance, bordering and intersection tests. Distance queries
 * project the point onto the segment with the parameter clamped to the endpoints. Intersection
 * tests first settle parallel horizontal, vertical and equal-slope cases, then solve the two
 * parametric equations. pointOfIntersection reruns intersects and repeats its arithmetic, so the
 * two must change together.
 */
package com.ixlebex.av2foundation.geometry

import kotlin.math.max
import kotlin.math.min

data class LineSegment(val start: Vector, val end: Vector): LineGeometry {
    fun distanceToPointSquared(point: Vector) = distanceToPointSquared(start, end, point)

    override fun borders(point: Vector, maxDistance: Float): Boolean = borders(start, end, point, maxDistance)

    companion object {
        /**
         * Project a point onto a line segment.
         */
        private fun projectOntoLine(start: Vector, end: Vector, point: Vector): Vector {
            val dx = end.x - start.x
            val dy = end.y - start.y
            val d = dx * dx + dy * dy
            // Clamping t to [0,1] snaps projections beyond an end onto that endpoint; e.g. start
            // (0,0), end (2,0), point (5,3) gives t 2.5, clamped to 1, so (2,0).
            val t = max(0f, min(1f, ((point.x - start.x) * (end.x - start.x) + (point.y - start.y) * (end.y - start.y)) / d))
            return Vector(start.x + t * dx, start.y + t * (end.y - start.y))

        }

        private fun distanceToPointSquared(start: Vector, end: Vector, point: Vector): Float {
            val dx = end.x - start.x
            val dy = end.y - start.y
            // A zero-length segment has no direction, so the distance is measured to its end
            // point.
            if (dx * dx + dy * dy == 0f) {
                //undefined case
                val xx = point.x - end.x
                val yy = point.y - end.y
                return xx * xx + yy * yy
            }

            val closest = projectOntoLine(start, end, point)

            val xx = point.x - closest.x
            val yy = point.y - closest.y

            return xx * xx + yy * yy
        }

        fun borders(start: Vector, end: Vector, p: Vector, maxDistance: Float): Boolean = distanceToPointSquared(start, end, p) <= maxDistance * maxDistance
    }

    /**
     * Float division, so a vertical segment yields an infinite or NaN slope rather than throwing.
     */
    val slope: Float get() = (end.y - start.y) / (end.x - start.x)

    val yIntercept: Float get() = (start.y - (slope * start.x))

    val isVertical: Boolean get() = start.x.isEqual(end.x)
    val isHorizontal: Boolean get() = start.y.isEqual(end.y)

    /**
     * Checks whether this segment and [other] share a point.
     */
    fun intersects(other: LineSegment): Boolean {
        val x1 = start.x
        val y1 = start.y
        val x2 = end.x
        val y2 = end.y

        val x3 = other.start.x
        val y3 = other.start.y

        val x4 = other.end.x
        val y4 = other.end.y

        val c1 = x1 - x3
        val c2 = y3 - y4
        val c3 = y1 - y3
        val c4 = x3 - x4

        // cp1/cp2 and cp3/cp2 are the crossing's parameters along this segment and along other;
        // both must fall in [0,1] for the crossing to lie on both segments, and cp2 is zero when
        // the segments are parallel.
        val cp1 = c1 * c2 - c3 * c4
        val cp2 = (x1 - x2) * c2 - (y1 - y2) * c4
        val cp3 = (x2 - x1) * c3 - (y2 - y1) * c1

        return when {
            isHorizontal && other.isHorizontal -> spansOverlap(x1, x2, x3, x4) && y1.isEqual(y3)
            isVertical && other.isVertical -> spansOverlap(y1, y2, y3, y4) && x1.isEqual(x3)
            else -> when {
                // Equal slopes with different intercepts are parallel and apart; equal intercepts
                // mean collinear, so only overlap of the x spans matters.
                slope == other.slope && yIntercept != other.yIntercept -> false
                slope == other.slope -> spansOverlap(x1, x2, x3, x4)
                else -> (cp1/cp2).inRange(0f, 1f) && (cp3/cp2).inRange(0f, 1f)
            }
        }
    }

    fun pointOfIntersection(other: LineSegment): Vector? {
        return when {
            !intersects(other) -> null
            else -> {
                val x1 = start.x
                val y1 = start.y
                val x2 = end.x
                val y2 = end.y

                val x3 = other.start.x
                val y3 = other.start.y

                val x4 = other.end.x
                val y4 = other.end.y

                val c1 = x1 - x3
                val c2 = y3 - y4
                val c3 = y1 - y3
                val c4 = x3 - x4

                val cp1 = c1 * c2 - c3 * c4
                val cp2 = (x1 - x2) * c2 - (y1 - y2) * c4

                val s = cp1 / cp2

                // s was computed before this check; float division by zero does not throw, and s
                // goes unused when cp2 is zero, where a shared endpoint is chosen instead.
                if (cp2 == 0f) sharedCollinearPoint(other) else Vector(x1 + s * (x2 - x1), y1 + s * (y2 - y1))
            }
        }
    }

    /**
     * Inclusive overlap test of [a1,a2] and [a3,a4]; the third check catches the second span lying
     * inside the first, e.g. [0,10] and [3,4] match only through a3.
     */
    private fun spansOverlap(a1: Float, a2: Float, a3: Float, a4: Float): Boolean =
        a1.inRange(min(a3, a4), max(a3, a4)) || a2.inRange(min(a3, a4), max(a3, a4)) || a3.inRange(min(a1, a2), max(a1, a2))

    private fun sharedCollinearPoint(other: LineSegment): Vector {
        // Vertical segments are compared along y, all others along x.
        val a1 = if (isVertical) start.y else start.x
        val a2 = if (isVertical) end.y else end.x
        val a3 = if (isVertical) other.start.y else other.start.x
        val a4 = if (isVertical) other.end.y else other.end.x
        // Prefers this segment's start, then its end, if it lies within other's span; otherwise
        // falls back to other.start.
        return when {
            a1.inRange(min(a3, a4), max(a3, a4)) -> start
            a2.inRange(min(a3, a4), max(a3, a4)) -> end
            else -> other.start
        }
    }

    fun projectOntoLine(point: Vector): Vector = projectOntoLine(start, end, point)
}
