/*
 * Adds a points list to PgbsElement and derives the bounding box from those points after applying
 * the element's transform.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector

interface PointsElement : PgbsElement {
    val pointsHashCode: Int
    val points: List<Vector>
    val pointsArray: Array<Vector>

    override val boundingBox: RectangularArea get() {
        // With no points the box is a zero-size area at the origin.
        if (points.isEmpty()) {
            return RectangularArea(Vector(0F, 0F), Vector(0F, 0F))
        }

        val transformedPoints = points.map { p -> p.transform(transform) }
        val pointsX = transformedPoints.map { it.x }.toTypedArray()
        val pointsY = transformedPoints.map { it.y }.toTypedArray()

        // Non-empty points ensure these minimums and maximums exist, so the throws never fire.
        val minX = pointsX.minOrNull() ?: throw Exception("Can't get here")
        val minY = pointsY.minOrNull() ?: throw Exception("Can't get here")
        val maxX = pointsX.maxOrNull() ?: throw Exception("Can't get here")
        val maxY = pointsY.maxOrNull() ?: throw Exception("Can't get here")

        val origin = Vector(minX, minY)
        // Size is the max corner minus the min corner, e.g. points (1,2) and (4,6) give origin
        // (1,2), size (3,4).
        val size = Vector(maxX, maxY).subtract(origin)

        return RectangularArea(origin, size)
    }
}
