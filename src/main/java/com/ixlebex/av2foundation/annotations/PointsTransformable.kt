/*
 * Extends Points with transformed points and their bounding box, both computed by implementers.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector

interface PointsTransformable : Points {
    val transformedPoints: List<Vector>
    val transformedPointsBoundingBox: RectangularArea
}
