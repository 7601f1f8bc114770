/*
 * Checks whether a point lies within a distance of an open chain of segments. A bounding box of
 * all points, padded by that distance, first rejects far points cheaply; then each consecutive
 * pair goes to LineSegment.borders, returning on the first hit. The last-to-first edge is not
 * tested, which is why PolygonalArea.borders adds it.
 */
package com.ixlebex.av2foundation.geometry

data class Polyline(val points: List<Vector>) : LineGeometry {
    override fun borders(point: Vector, maxDistance: Float): Boolean {
        return borders(points, point, maxDistance)
    }

    companion object {
        /**
         * Determines if a Vector is within the given
         * distance from the segments of a polyline
         */
        fun borders(
            points: List<Vector>,
            point: Vector,
            maxDistance: Float
        ): Boolean {
            // optimize with a quick bounding box test
            val pointArray = points.toTypedArray()
            // The box is seeded from the first point, so the list must hold at least one point; an
            // empty list throws here.
            var minX = pointArray[0].x
            var maxX = pointArray[0].x
            var minY = pointArray[0].y
            var maxY = pointArray[0].y
            pointArray.forEach {
                if (it.x < minX) minX = it.x
                if (it.x > maxX) maxX = it.x
                if (it.y < minY) minY = it.y
                if (it.y > maxY) maxY = it.y
            }
            val subjectPosition = Vector(minX, minY)
            val config = RectangularArea(subjectPosition, Vector(maxX - minX, maxY - minY))
            if (!config.withPadding(maxDistance).contains(point))
                return false
            // The index guard stops at the second-to-last point, so n points give n-1 segments. A
            // single point gives none, and the result is false.
            pointArray.forEachIndexed { index, vector ->
                if (index < pointArray.size - 1)
                    if (LineSegment.borders(vector, pointArray[index + 1], point, maxDistance))
                        return true
            }
            return false
        }
    }
}
