/*
 * Derives a default bounding box for sized elements from their transform.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector

interface WidthHeightElement : PgbsElement {
    override val boundingBox: RectangularArea
        get() {
            val origin = Vector(0f, 0f)
            val size = Vector(width, height)
            val startPoint = origin.transform(transform)
            val endPoint = (origin + size).transform(transform)
            // Ordering the coordinates keeps the size non-negative after flips: corners (2,3) and
            // (-1,5) give min (-1,3) and size (3,2).
            val min = Vector(Math.min(startPoint.x, endPoint.x), Math.min(startPoint.y, endPoint.y))
            val max =
                Vector(Math.max(startPoint.x, endPoint.x), Math.max(startPoint.y, endPoint.y))
            return RectangularArea(min, max.subtract(min))
        }

    val width: Float
    val height: Float
}
