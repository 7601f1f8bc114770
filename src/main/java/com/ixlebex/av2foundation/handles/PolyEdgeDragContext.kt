package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.geometry.Vector

/**
 * Context holder for dragging whole edges (lines from pt a to b, b to c, etc.).
 * @param points - the control points for the shape.
 * @param edgeIndex - The line we are starting a drag from
 * @param dragVector - the movement of the drag
 * @param isClosed - whether the shape is closed or not
 */
data class PolyEdgeDragContext(
    val points: List<Vector>,
    val edgeIndex: Int,
    val dragVector: Vector,
    val isClosed: Boolean,
)
