package com.ixlebex.av2foundation.geometry

enum class Quadrant {
    BottomRight,
    BottomLeft,
    TopLeft,
    TopRight
}


/**
 * Vectors are interpreted into X-Y orientation, building
 * into "quadrants" around the origin
 */
fun quadrantFromVector(vector: Vector): Quadrant {
    // Zero counts as non-negative, so points on an axis never fall into TopLeft.
    return when {
        vector.x >= 0 && vector.y >= 0 -> Quadrant.BottomRight
        vector.x < 0 && vector.y >= 0 -> Quadrant.BottomLeft
        vector.x < 0 && vector.y < 0 -> Quadrant.TopLeft
        else -> Quadrant.TopRight
    }
}
