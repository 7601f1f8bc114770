package com.ixlebex.av2foundation.helpers

import com.ixlebex.av2foundation.annotations.Points
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector

/**
 * Helper functions for the free form annotations
 */
class FreeFormHelper {
    /**
     * Point lists are bounded and rescaled in the same user space; neither function maps to canvas
     * space.
     */
    companion object {

        /**
         * A helper function that takes an argument of interface Points and
         * returns a rectangular area enclosing the annotation's points.
         *
         * FreeformMeta has points to build the shape and can claim a starting point on canvas
         * - Calculate a bounding box for the freeform shape
         * - Rectangular area serves as the bounding box
         *
         * @return a rectangular area with position in UDS, not transformed to canvas space.
         * @param meta an object with points defining where it is drawn
         */
        fun pointsBoundingBox(meta: Points): RectangularArea {
            //Return empty rectangle area if points list is empty
            if (meta.points.isEmpty()) return RectangularArea(Vector.zero(), Vector.zero())

            //Define boundaries of the rectangle
            var minX = Float.POSITIVE_INFINITY
            // Infinite seeds let the first point set both min and max, so no point needs special
            // handling.
            var minY = Float.POSITIVE_INFINITY
            var maxX = Float.NEGATIVE_INFINITY
            var maxY = Float.NEGATIVE_INFINITY

            //Check list of points specific to the annotation and compute their min and max x and y
            meta.points.forEach {
                // A single point gives a zero span at that point's position, which transformPoint
                // handles.
                minX = minOf(minX, it.x)
                minY = minOf(minY, it.y)
                maxX = maxOf(maxX, it.x)
                maxY = maxOf(maxY, it.y)
            }

            //Return Rectangular Area position due to bounding box
            return RectangularArea(Vector(minX, minY), Vector(maxX - minX, maxY - minY))
        }

        /**
         * The FreeformMeta has points to build the shape and can have a starting point on canvas
         *
         * Transforms the points of interface meta relative to bbox, scaling them into pointsSpan
         */
        fun transformPoint(meta: Points, bbox: RectangularArea, pointsSpan: Vector): List<Vector> =
            meta.points.map {
                // A zero span on an axis would divide by zero, so every point collapses onto the
                // box position on that axis. Otherwise the box origin stays fixed, e.g. position x
                // 10, span 20, pointsSpan 40 maps x 20 to 30.
                Vector(
                    if (bbox.span.x == 0f) bbox.position.x else (it.x - bbox.position.x) / bbox.span.x * pointsSpan.x + bbox.position.x,
                    if (bbox.span.y == 0f) bbox.position.y else (it.y - bbox.position.y) / bbox.span.y * pointsSpan.y + bbox.position.y)
            }
    }
}
