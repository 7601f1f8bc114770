/*
 * Builds the drag handles for polygon and polyline markups: a vertex handle per point and a
 * midpoint handle per non-zero-length edge, interleaved in outline order, plus the same kinds of
 * handles for each polygon hole. When called with the cumulative drag, a vertex handle tries a
 * merge, then a snap, then a plain move; an edge handle goes through dragEdge. The new points are
 * then checked against the holes or the outer outline. A failed check becomes a NoopEdit with
 * PreventDrag. Handles are first made with a placeholder function and then copied with the real
 * one.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.annotations.Holes
import com.ixlebex.av2foundation.annotations.MarkupEdit
import com.ixlebex.av2foundation.annotations.Meta
import com.ixlebex.av2foundation.annotations.MetaEdit
import com.ixlebex.av2foundation.annotations.NoopEdit
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PolyMeta
import com.ixlebex.av2foundation.annotations.PolygonMeasureMeta
import com.ixlebex.av2foundation.annotations.PolygonMeta
import com.ixlebex.av2foundation.annotations.PolylineMeasureMeta
import com.ixlebex.av2foundation.annotations.PolylineMeta
import com.ixlebex.av2foundation.annotations.Points
import com.ixlebex.av2foundation.geometry.PolygonalArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.scpt
import kotlin.math.pow

object PolyHandleFactory {
    /**
     * Both thresholds are in screen points and are converted on each drag through the screen and
     * surface contexts, then squared: a converted value of 6 becomes 36.
     */
    internal val POLY_MERGE_THRESHOLD = 6.scpt
    private val POLY_SNAP_THRESHOLD  = 6.scpt

    /**
     * Placeholder returning an empty ManipulationPair; every handle built below is copied with a
     * real function before it is returned.
     */
    private val DUMMY_HANDLE_FN: (Vector, PgbsAnnotation, SurfaceContext, ScreenContext) -> ManipulationPair =
        { _, _, _, _ -> ManipulationPair() }

    /**
     * Polygon kinds get outline handles followed by the handles of each hole in index order;
     * polyline kinds get outline handles only; any other meta yields an empty list. isInProgress
     * drops edge handles on the outline only, not on holes.
     */
    fun generatePolyHandles(meta: Meta, isInProgress: Boolean = false): List<Handle>  =
        when {
            meta is PolygonMeta -> mutableListOf<Handle>().also { handles ->
                handles.addAll(generatePolyPointsHandles(meta, isInProgress))
                meta.holes?.let {
                    handles.addAll(it.indices
                                       .flatMap { index -> generatePolygonHoleHandles(meta, index) })
                }
            }

            meta is PolygonMeasureMeta -> mutableListOf<Handle>().also { handles ->
                handles.addAll(generatePolyPointsHandles(meta, isInProgress))
                meta.holes?.let {
                    handles.addAll(it.indices
                                       .flatMap { index -> generatePolygonHoleHandles(meta, index) })
                }
            }

            meta is PolylineMeta -> generatePolyPointsHandles(meta, isInProgress)

            meta is PolylineMeasureMeta -> generatePolyPointsHandles(meta, isInProgress)

            else -> emptyList()
        }

    /**
     * Alternates vertex and edge, and because zip stops at the shorter list, the final vertex is
     * appended when vertices outnumber edges: 3 vertices and 2 edges give V0 E0 V1 E1 V2.
     */
    private fun interleaveHandles(vertices: List<Handle>, edges: List<Handle>) : List<Handle> =
        if (edges.isEmpty()) {
            vertices
        } else {
            if (vertices.size > edges.size) {
                vertices.zip(edges) { vertex, edge -> listOf(vertex, edge) }.flatten() + vertices.last()
            } else {
                vertices.zip(edges) { vertex, edge -> listOf(vertex, edge) }.flatten()
            }
        }

    private fun generatePolyPointsHandles(
        meta: Points,
        isInProgress: Boolean = false
    ): List<Handle> {
        // Only a PolyMeta can be closed; any other Points meta is treated as an open line.
        val isClosed = (meta as? PolyMeta)?.isClosed ?: false
        // Every hole edge in one flat list, or null when the meta has no holes.
        val holesLineSegments = (meta as? Holes)
            ?.holes
            ?.flatMap { PolygonalArea.lineSegments(it) }
        // The new outline must not cross any hole and must still contain the holes
        val validatePoints: (List<Vector>) -> Boolean = { newPoints ->
            if(holesLineSegments != null && holesLineSegments.isNotEmpty()) {
                val noIntersections = PolygonalArea.lineSegments(newPoints)
                    .none { newSegment ->
                        holesLineSegments.any { holeSegment ->
                            holeSegment.intersects(newSegment)
                        }
                    }
                // Since no new edge crosses a hole edge, one point of each hole inside the new
                // outline means that whole hole is inside it.
                noIntersections && (meta as? Holes)?.holes.orEmpty().all { hole ->
                    hole.isEmpty() || PolygonalArea.contains(newPoints, hole.first())
                }
            } else {
                // Without hole edges, any new outline is accepted.
                true
            }
        }

        // Each vertex function holds the point list as it was when the handles were built, and it
        // applies the cumulative drag vector to that list.
        val vertices = generatePolyVertexHandles(meta.points).mapIndexed { index, handle ->
            handle.copy(
                handleFn = indexedVertexHandleWrapper(
                    meta.points,
                    index,
                    isClosed,
                    validatePointsFn = validatePoints,
                    updatePointsFn = { points -> MetaEdit.UpdatePoints(points) }
                )
            )
        }
        // A shape still being drawn gets vertex handles only.
        val edges = if (isInProgress) {
            emptyList()
        } else {
            // Same filter as generatePolyEdgeHandles, so edgeIndices[k] is the start point of the
            // k-th edge handle: for open points A, A, B, index 0 is dropped, giving [1].
            val edgeIndices = (if (isClosed) 0 until meta.points.size else 0 until meta.points.size - 1)
                .filter { meta.points[it] != meta.points[(it + 1) % meta.points.size] }
            generatePolyEdgeHandles(meta.points, isClosed).mapIndexed { index, handle ->
                handle.copy(
                    handleFn = indexedLineHandleWrapper(
                        meta.points,
                        edgeIndices[index],
                        isClosed,
                        validatePointsFn = validatePoints,
                        updatePointsFn = { newPoints -> MetaEdit.UpdatePoints(newPoints) }
                    )
                )
            }
        }
        return interleaveHandles(vertices, edges)
    }

    private fun generatePolygonHoleHandles(
        meta: Holes,
        holeIndex: Int
    ): List<Handle> {
        // A meta without holes yields no handles.
        val holes = meta.holes ?: return emptyList()
        val hole = holes[holeIndex]

        // The segments a moved hole must not cross: the outer outline plus every other hole, but
        // not this hole's own edges.
        val points: List<Vector> = (meta as? Points)?.points ?: emptyList()
        val nonIntersectingSegments =
            PolygonalArea.lineSegments(points) +
                holes.filterIndexed { i, _ -> i != holeIndex }
                    .flatMap { PolygonalArea.lineSegments(it) }
        // A hole is accepted only if it crosses none of those segments and its first point lies
        // inside the outer outline.
        val validateHolePoints: (List<Vector>) -> Boolean = { newPoints ->
            val noIntersection = PolygonalArea.lineSegments(newPoints)
                .none { h -> nonIntersectingSegments.any { it.intersects(h) } }
            noIntersection && PolygonalArea.contains(points, newPoints.first())
        }
        // Rebuilds the whole holes list with only this hole replaced, so the edit carries every
        // hole.
        val updateIndexedHolePointsFn: (List<Vector>) -> MarkupEdit = { newHolePoints ->
            MetaEdit.UpdateHoles(holes.mapIndexed { newHolePointIndex, oldHolePoints ->
                if (newHolePointIndex == holeIndex) newHolePoints else oldHolePoints
            })
        }


        // Hole vertices are always dragged as a closed ring, whatever the meta says.
        val vertices = generatePolyVertexHandles(hole).mapIndexed { index, handle ->
            handle.copy(
                handleFn = indexedVertexHandleWrapper(
                    hole,
                    index,
                    true,
                    validatePointsFn = validateHolePoints,
                    updatePointsFn = updateIndexedHolePointsFn,
                )
            )
        }
        // Which hole edges get handles follows the meta's isClosed, but edge drags still treat the
        // hole as closed.
        val isClosed = (meta as? PolyMeta)?.isClosed == true
        val edgeIndices = (if (isClosed) 0 until hole.size else 0 until hole.size - 1)
            .filter { hole[it] != hole[(it + 1) % hole.size] }
        val edges = generatePolyEdgeHandles(hole, isClosed).mapIndexed { index, handle ->
            handle.copy(
                handleFn = indexedLineHandleWrapper(
                    hole,
                    edgeIndices[index],
                    true,
                    validatePointsFn = validateHolePoints,
                    updatePointsFn = updateIndexedHolePointsFn,
                )
            )
        }
        return interleaveHandles(vertices, edges)
    }

    /**
     * A circle handle on each point, still carrying the placeholder function.
     */
    private fun generatePolyVertexHandles(points: List<Vector>): List<Handle>  =
        points.map {
            Handle(it, DUMMY_HANDLE_FN, HandleDisplayType.Circle)
        }

    /**
     * Skips zero-length edges where a point equals its successor. In a closed shape the modulo
     * pairs the last point with the first.
     */
    private fun generatePolyEdgeHandles(points: List<Vector>, isClosed: Boolean) : List<Handle> =
        (if (isClosed) 0 until points.size else 0 until points.size - 1)
            .filter {
                val nextIndex = (it + 1) % points.size
                !(points[it] == points[nextIndex])
            }
            .map { lineIndex ->
                // compute for closed or open polylines
                val currentPoint = points[lineIndex]
                val nextPointIndex = (lineIndex + 1) % points.size
                val nextPoint = points[nextPointIndex]

                // The handle sits at the edge midpoint and turns with the edge direction: from
                // (0,0) to (4,4) it sits at (2,2). That angle becomes the rotation of the
                // RectangularPolygon.
                val handleTime = (currentPoint + nextPoint) / 2f
                val handleRotation = (nextPoint - currentPoint).angle
                Handle(handleTime, DUMMY_HANDLE_FN, HandleDisplayType.RectangularPolygon, handleRotation)
            }

    /**
     * The first non-null result wins: a merge within mergeThreshold, else a snap within
     * snapThreshold, else a plain move. Both thresholds are recomputed on each call from the
     * current contexts.
     */
    private fun indexedVertexHandleWrapper(
        points: List<Vector>,
        index: Int,
        isClosed: Boolean,
        validatePointsFn: (List<Vector>) -> Boolean = { true },
        updatePointsFn: (List<Vector>) -> MarkupEdit
    ): (Vector, PgbsAnnotation, SurfaceContext, ScreenContext) -> ManipulationPair =
        { cumulativeDragVector, _, markupVC, screenCtx ->
            val context = PolyVertexDragContext(
                points = points,
                index = index,
                dragVector = cumulativeDragVector,
                isClosed = isClosed
            )
            val mergeThreshold = markupVC.pointsToUnit(screenCtx.screenPointsToSurfacePoints(POLY_MERGE_THRESHOLD)).pow(2).toFloat()
            val snapThreshold = markupVC.pointsToUnit(screenCtx.screenPointsToSurfacePoints(POLY_SNAP_THRESHOLD)).pow(2).toFloat()
            val resolution = PolyHandleDragTransforms.mergeDragVertex(
                vertexContext = context,
                mergeThreshold = mergeThreshold
            ) ?: PolyHandleDragTransforms.snapDragVertex(
                vertexContext = context,
                snapThreshold = snapThreshold
            ) ?: PolyHandleDragTransforms.standardDragVertex(context)

            if (!validatePointsFn(resolution.points)) {
                // Rejected geometry commits nothing and returns PreventDrag as the resolution.
                ManipulationPair(NoopEdit, PreventDrag())
            } else {
                // The edit comes from updatePointsFn, so the same wrapper serves outlines
                // (UpdatePoints) and holes (UpdateHoles).
                ManipulationPair(updatePointsFn(resolution.points), resolution.resolution)
            }
        }

    /**
     * Edges use only the merge threshold and have no snap step; dragEdge returns the new points
     * and resolution.
     */
    private fun indexedLineHandleWrapper(
        points: List<Vector>,
        lineIndex: Int,
        isClosed: Boolean,
        validatePointsFn: (List<Vector>) -> Boolean = { true },
        updatePointsFn: (List<Vector>) -> MarkupEdit
    ): (Vector, PgbsAnnotation, SurfaceContext, ScreenContext) -> ManipulationPair =
        { cumulativeDragVector, _, markupVC, screenCtx ->
            val context = PolyEdgeDragContext(
                points = points,
                edgeIndex = lineIndex,
                dragVector = cumulativeDragVector,
                isClosed = isClosed
            )
            val mergeThreshold = markupVC.pointsToUnit(screenCtx.screenPointsToSurfacePoints(POLY_MERGE_THRESHOLD)).pow(2).toFloat()
            val resolution = PolyHandleDragTransforms.dragEdge(
                edgeDragContext = context,
                mergeThreshold = mergeThreshold
            )

            if (!validatePointsFn(resolution.points)) {
                // Rejected in the same way as a vertex drag: NoopEdit with PreventDrag.
                ManipulationPair(NoopEdit, PreventDrag())
            } else {
                ManipulationPair(updatePointsFn(resolution.points), resolution.resolution)
            }
        }

}
