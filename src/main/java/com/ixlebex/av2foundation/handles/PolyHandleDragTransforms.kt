/*
 * Computes how a polygon or polyline changes when a user drags one of its vertices or edges,
 * returning the new point list together with a resolution object that describes what happened.
 * Vertex drags can be plain moves, snaps onto horizontal, vertical or diagonal guide lines through
 * the neighbouring vertices, or merges into a neighbour. Edge drags move the edge only along its
 * normal and then decide, for each endpoint, whether it slides along the adjacent edge, is merged
 * away, or stays in place with a new extruded point beside it. Every function builds a fresh list
 * and never mutates the context's points. Thresholds are compared against squared distances, so
 * callers pass squared values.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.geometry.FullLine
import com.ixlebex.av2foundation.geometry.Vector

object PolyHandleDragTransforms {
    // Largest acute angle (in radians) at which two lines still count as collinear
    private const val COLLINEAR_ANGLE_THRESHOLD = 0.06283186f

    /**
     * Returns false whenever either point is null, so endpoints that dragEdge could not place
     * never count as mergeable.
     */
    private fun Vector?.canMergePoints(other: Vector?, threshold: Float): Boolean {
        return this != null && other != null && sqrDistanceTo(other) <= threshold
    }

    private fun FullLine.areCollinear(other: FullLine): Boolean {
        return acuteAngleWith(other) <= COLLINEAR_ANGLE_THRESHOLD
    }

    /**
     * Moves the vertex by the full drag vector with no snapping or merging; the list keeps its
     * size.
     */
    fun standardDragVertex(
        vertexContext: PolyVertexDragContext
    ): PolyDragResult {
        return PolyDragResult(
            points = vertexContext.points.updateAt(
                vertexContext.index,
                vertexContext.currentPoint + vertexContext.dragVector
            ),
            resolution = StandardDrag()
        )
    }

    /**
     * Returns null when nothing is within snapThreshold (squared) of a guide line, or when there
     * are fewer than two points.
     */
    fun snapDragVertex(
        vertexContext: PolyVertexDragContext,
        snapThreshold: Float
    ): PolyDragResult? {
        if (vertexContext.points.size < 2) return null

        val dragPosition = vertexContext.currentPoint + vertexContext.dragVector
        val nearByAdjacentPoint = listOf(vertexContext.prevPoint, vertexContext.nextPoint)
        // Builds four guide lines through each neighbour, at 0°, 45°, 90° and 135°, giving eight
        // lines in total.
        val guideLines =
            nearByAdjacentPoint.flatMap { adjacentPoint ->
            listOf(
                FullLine(adjacentPoint, adjacentPoint + Vector.unitX()),
                FullLine(adjacentPoint, adjacentPoint + Vector.unitDiagonalQ1()),
                FullLine(adjacentPoint, adjacentPoint + Vector.unitY()),
                FullLine(adjacentPoint, adjacentPoint + Vector.unitDiagonalQ2()),
            )
            }

        data class SnapDetail(
            val line: FullLine,
            val closestPoint: Vector,
            val sqrDistance: Float,
        )

        // For every guide line, keeps it only if the drag position lies strictly closer than the
        // threshold, keeps the nearest line per neighbour (grouped by the line's anchor point),
        // then takes at most the two nearest overall. So two snaps always come from different
        // neighbours.
        val snapDetails =
            guideLines
                .asSequence()
                .map { line ->
                    val closestPoint = line.closestPointTo(dragPosition)
                    SnapDetail(
                        line = line,
                        closestPoint = closestPoint,
                        sqrDistance = (dragPosition - closestPoint).sqrMagnitude(),
                    )
                }.filter { snapDetail -> snapDetail.sqrDistance < snapThreshold }
                .groupBy { snapDetail -> snapDetail.line.pointA }
                .mapNotNull { pointToSnapDetails ->
                    pointToSnapDetails.value.minByOrNull { snapDetail -> snapDetail.sqrDistance }
                }
                .sortedBy { snapDetail -> snapDetail.sqrDistance }
                .take(2)
                .toList()

        return if (snapDetails.any()) {
            val newPosition: Vector
            val finalSnaps: List<SnapDetail>
            // With one guide from each neighbour, the vertex goes to their crossing point, e.g.
            // prev (0,0) horizontal and next (3,5) vertical meet at (3,0).
            if (snapDetails.count() == 2) {
                val intersection = snapDetails.first().line.intersect(snapDetails.last().line)
                if (intersection != null) {
                    newPosition = intersection
                    finalSnaps = snapDetails
                } else {
                    // Parallel guides have no intersection, so only the closer one is used and
                    // reported.
                    newPosition = snapDetails.first().closestPoint
                    finalSnaps = snapDetails.take(1)
                }
            } else {
                newPosition = snapDetails.first().closestPoint
                finalSnaps = snapDetails
            }

            val newPoints =
                vertexContext.points.updateAt(vertexContext.index, newPosition)

            PolyDragResult(newPoints, GuideSnapDrag(newPosition, finalSnaps.map { it.line }))
        } else {
            null
        }
    }

    /**
     * Removes the dragged vertex when it lands strictly within mergeThreshold (squared) of a
     * neighbour, reporting which neighbour absorbed it; returns null otherwise.
     */
    fun mergeDragVertex(
        vertexContext: PolyVertexDragContext,
        mergeThreshold: Float
    ): PolyDragResult? {
        val dragPosition = vertexContext.currentPoint + vertexContext.dragVector
        // An open polyline's first vertex has no previous neighbour and its last has no next; a
        // closed polygon always has both.
        val hasPrev = vertexContext.index > 0 || vertexContext.isClosed
        val hasNext = vertexContext.index < vertexContext.points.lastIndex || vertexContext.isClosed

        return when {
            // The previous neighbour is tested first, so it wins when both neighbours are in
            // range.
            hasPrev && vertexContext.prevPoint.sqrDistanceTo(dragPosition) < mergeThreshold -> {
                PolyDragResult(
                    points = vertexContext.points.minusAt(vertexContext.index),
                    resolution = MergeDrag(vertexContext.prevPointIndex)
                )
            }
            hasNext && vertexContext.nextPoint.sqrDistanceTo(dragPosition) < mergeThreshold -> {
                PolyDragResult(
                    points = vertexContext.points.minusAt(vertexContext.index),
                    resolution = MergeDrag(vertexContext.nextPointIndex)
                )
            }
            else -> null
        }
    }

    /**
     * The edge runs from points[edgeIndex] to the next point, wrapping to index 0 on a closed
     * polygon.
     */
    fun dragEdge(
        edgeDragContext: PolyEdgeDragContext,
        mergeThreshold: Float
    ): PolyDragResult {
        val extrudedPointsToAdd = mutableListOf<Vector>()
        val pointIndicesToRemove = mutableListOf<Int>()
        val firstPointIndex = edgeDragContext.edgeIndex
        val secondPointIndex = (edgeDragContext.edgeIndex + 1) % edgeDragContext.points.size
        val firstPoint = edgeDragContext.points[firstPointIndex]
        val secondPoint = edgeDragContext.points[secondPointIndex]
        val edgeMidpoint = (firstPoint + secondPoint) / 2f
        val edgeNormal = (secondPoint - firstPoint).rotate90()
        // Only the component of the drag perpendicular to the edge is kept, so the edge moves
        // parallel to itself.
        var dragVector = edgeDragContext.dragVector.projectOnto(edgeNormal)
        val originalEdgeLine = FullLine(firstPoint, secondPoint)
        var resolvedEdgeLine = originalEdgeLine + dragVector
        val isFirstEdge = !edgeDragContext.isClosed && edgeDragContext.edgeIndex == 0
        // For the first edge of an open polyline there is no previous vertex, so a line along the
        // normal is used instead; intersecting the shifted edge with it yields exactly firstPoint
        // + dragVector. Otherwise pointB is the previous vertex.
        val precedingEdgeLine =
            FullLine(
                firstPoint,
                if (isFirstEdge) {
                    firstPoint + edgeNormal
                } else {
                    edgeDragContext.points[
                            (edgeDragContext.edgeIndex - 1 + edgeDragContext.points.size) %
                                    edgeDragContext.points.size]
                },
            )
        // A preceding edge nearly collinear with the dragged edge cannot give a usable
        // intersection, so the endpoint is left null and later extruded.
        var firstPointPostDrag: Vector? =
            if (originalEdgeLine.areCollinear(precedingEdgeLine)) {
                null
            } else {
                resolvedEdgeLine.intersect(precedingEdgeLine)
            }
        val isLastEdge =
            !edgeDragContext.isClosed &&
                    edgeDragContext.edgeIndex == edgeDragContext.points.size - 2
        val followingEdgeLine =
            FullLine(
                secondPoint,
                if (isLastEdge) {
                    secondPoint + edgeNormal
                } else {
                    edgeDragContext.points[(secondPointIndex + 1) % edgeDragContext.points.size]
                },
            )
        var secondPointPostDrag: Vector? =
            if (!originalEdgeLine.areCollinear(followingEdgeLine)) {
                resolvedEdgeLine.intersect(followingEdgeLine)
            } else {
                null
            }

        // a small drag is rejected when an endpoint cannot follow the dragged edge
        if (firstPointPostDrag == null || secondPointPostDrag == null) {
            // The drag length is compared squared against mergeThreshold; longer drags continue
            // and produce extruded points.
            if (dragVector.sqrMagnitude() <= mergeThreshold) {
                return PolyDragResult(
                    points = edgeDragContext.points,
                    resolution = PreventDrag()
                )
            }
        }

        // If both moved endpoints come together, the edge collapses into the crossing point of its
        // two neighbouring edges, which replaces the first endpoint while the second is removed.
        if (firstPointPostDrag
            .canMergePoints(secondPointPostDrag, mergeThreshold)
        ) {
            // When the neighbouring edges are parallel there is no crossing point, and the drag
            // falls through to the per-endpoint handling below.
            val mergePoint = followingEdgeLine.intersect(precedingEdgeLine)

            if (mergePoint != null) {
                val updatedPoints = edgeDragContext.points.toMutableList().apply {
                    this[firstPointIndex] = mergePoint
                    removeAt(secondPointIndex)
                }

                return PolyDragResult(
                    points = updatedPoints,
                    resolution = LineConvergeDrag(
                        secondPointIndex,
                    )
                )
            }
        }

        return when {
            // The first endpoint reached the previous vertex, so the drag is reset to make the
            // edge pass exactly through that vertex, and the now-redundant first endpoint is
            // scheduled for removal.
            !isFirstEdge && firstPointPostDrag.canMergePoints(precedingEdgeLine.pointB, mergeThreshold) -> {
                dragVector = (precedingEdgeLine.pointB - edgeMidpoint).projectOnto(edgeNormal)
                resolvedEdgeLine = originalEdgeLine + dragVector
                secondPointPostDrag = resolvedEdgeLine.intersect(followingEdgeLine)
                pointIndicesToRemove.add(firstPointIndex)
                // If the adjusted edge also lands on the following vertex (squared distance within
                // 1e-7), both endpoints are redundant and are removed together.
                val first =
                    if ((secondPointPostDrag != null) &&
                        (secondPointPostDrag.sqrDistanceTo(followingEdgeLine.pointB) <= 1e-7f)
                    ) {
                        return removeBothEndpoints(edgeDragContext, firstPointIndex, secondPointIndex)
                    } else {
                        EndpointResolution.MERGE
                    }

                val second =
                    if (secondPointPostDrag == null) {
                        EndpointResolution.EXTRUDE
                    } else {
                        EndpointResolution.EXTEND
                    }

                Pair(first, second)
            }
            // Mirror of the previous case for the second endpoint reaching the following vertex.
            !isLastEdge && secondPointPostDrag.canMergePoints(followingEdgeLine.pointB, mergeThreshold) -> {
                dragVector = (followingEdgeLine.pointB - edgeMidpoint).projectOnto(edgeNormal)
                resolvedEdgeLine = originalEdgeLine + dragVector
                firstPointPostDrag = resolvedEdgeLine.intersect(precedingEdgeLine)
                pointIndicesToRemove.add(secondPointIndex)
                val second =
                    if ((firstPointPostDrag != null) &&
                        (firstPointPostDrag.sqrDistanceTo(precedingEdgeLine.pointB) <= 1e-7f)
                    ) {
                        return removeBothEndpoints(edgeDragContext, firstPointIndex, secondPointIndex)
                    } else {
                        EndpointResolution.MERGE
                    }

                val first =
                    if (firstPointPostDrag == null) {
                        EndpointResolution.EXTRUDE
                    } else {
                        EndpointResolution.EXTEND
                    }

                Pair(first, second)
            }
            else -> Pair(
                if (firstPointPostDrag == null)
                    EndpointResolution.EXTRUDE
                else
                    EndpointResolution.EXTEND,
                if (secondPointPostDrag == null)
                    EndpointResolution.EXTRUDE
                else
                    EndpointResolution.EXTEND,
            )
        }.let { (firstPointResolution, secondPointResolution) ->
            val updatedPoints = edgeDragContext.points.toMutableList()
            // An endpoint that could not follow stays where it is, and its moved copy is queued
            // for insertion, forming a new extruded segment.
            if (firstPointPostDrag != null) {
                updatedPoints[firstPointIndex] = firstPointPostDrag
            } else {
                extrudedPointsToAdd.add(firstPoint + dragVector)
            }
            if (secondPointPostDrag != null) {
                updatedPoints[secondPointIndex] = secondPointPostDrag
            } else {
                extrudedPointsToAdd.add(secondPoint + dragVector)
            }
            (edgeDragContext.points.size - 1 downTo firstPointIndex + 1)
                .filter { it in pointIndicesToRemove }
                .forEach { updatedPoints.removeAt(it) }
            // Higher indices are removed before inserting, so the insertion position stays valid.
            // Extruded copies go right after the first endpoint, and lower indices are removed
            // last. Example: [P0,P1,P2,P3] dragging edge 1 with both endpoints extruded gives
            // [P0,P1,P1+d,P2+d,P2,P3].
            updatedPoints.addAll(firstPointIndex + 1, extrudedPointsToAdd)
            (firstPointIndex downTo 0).filter { it in pointIndicesToRemove }
                .forEach { updatedPoints.removeAt(it) }
            PolyDragResult(
                points = updatedPoints,
                resolution = LineDrag(
                    firstPointResolution,
                    secondPointResolution,
                )
            )
        }
    }

    /**
     * Removes both endpoints of the dragged edge and reports MERGE for each.
     */
    private fun removeBothEndpoints(
        context: PolyEdgeDragContext,
        firstPointIndex: Int, 
        secondPointIndex: Int
    ): PolyDragResult {
        val updatedPoints = context.points.toMutableList().apply {
            // The larger index is removed first so the smaller one still points at the same
            // element, e.g. indices 3 and 0 on a closed polygon.
            removeAt(maxOf(firstPointIndex, secondPointIndex))
            removeAt(minOf(firstPointIndex, secondPointIndex))
        }
        return PolyDragResult(
            points = updatedPoints,
            resolution = LineDrag(
                EndpointResolution.MERGE, EndpointResolution.MERGE
            )
        )
    }

    /**
     * Returns a new list with one element replaced; an index outside the list returns an unchanged
     * copy.
     */
    private fun <T> Iterable<T>.updateAt(index: Int, data: T): List<T> {
        return mapIndexed { i, item -> if (i == index) data else item }
    }

    /**
     * Returns a new list without the element at index; an index outside the list drops nothing.
     */
    private fun <T> Iterable<T>.minusAt(index: Int): List<T> {
        return filterIndexed { i, _ -> i != index }
    }
}
