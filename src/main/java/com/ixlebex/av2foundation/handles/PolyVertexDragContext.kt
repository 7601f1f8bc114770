/*
 * Holds a dragged polygon vertex, its drag vector and both neighbouring points.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.geometry.Vector

data class PolyVertexDragContext(
    val points: List<Vector>,
    val index: Int,
    val dragVector: Vector,
    val isClosed: Boolean
) {
    val currentPoint: Vector = points[index]

    /**
     * Indices wrap whatever isClosed is: with 4 points, index 0 has previous 3.
     */
    val prevPointIndex: Int = (index - 1 + points.size) % points.size
    val prevPoint: Vector = points[prevPointIndex]

    val nextPointIndex: Int = (index + 1) % points.size
    val nextPoint: Vector = points[nextPointIndex]
}
