/*
 * Builds draggable handles for line and arrow annotations, each pairing a position with a function
 * that turns a dragged position into an edit. Both lists put the end handle first and the start
 * handle second. When a handle is dragged, one of the two handle functions recomputes the
 * annotation's metadata with the moved point and keeps the existing transform.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.annotations.ArrowMeta
import com.ixlebex.av2foundation.annotations.HandleEdit
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.annotations.PgbsPolygon
import com.ixlebex.av2foundation.annotations.StartEnd
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext

object LineHandleFactory {
    /**
     * Index 0 of points is the start and index 1 the end, so meta must hold at least two points.
     */
    fun generateLineHandles(meta: StartEnd): List<Handle> {
        return listOf(
                Handle(point = Vector(meta.points[1].x, meta.points[1].y), handleFn = ::lineEndHandleFn),
                Handle(point = Vector(meta.points[0].x, meta.points[0].y), handleFn = ::lineStartHandleFn)
        )
    }

    fun generateArrowHandles(meta: ArrowMeta, elements: List<PgbsElement>): List<Handle> {
        val startHandle = Handle(point = Vector(meta.points[0].x, meta.points[0].y), handleFn = ::lineStartHandleFn)
        // For arrow markers the end handle sits at the tip polygon's third point rather than the
        // raw end point; elements[1] must exist and be a PgbsPolygon with at least three points,
        // or the index or cast throws.
        val endPoint = if (meta.markerType == "arrow") {
            val endArrow = elements[1] as PgbsPolygon
            endArrow.points[2]
        } else {
            Vector(meta.points[1].x, meta.points[1].y)
        }
        val endHandle = Handle(point = endPoint, handleFn = ::lineEndHandleFn)
        return listOf(
                endHandle,
                startHandle)
    }

    /**
     * The cast requires the annotation's meta to be a StartEnd, otherwise a ClassCastException is
     * thrown.
     */
    internal fun lineStartHandleFn(vector: Vector, markup: PgbsAnnotation, surfaceContext: SurfaceContext, screenContext: ScreenContext): ManipulationPair = ManipulationPair(edit = HandleEdit((markup.meta as StartEnd).updateStart(vector), markup.transform))

    internal fun lineEndHandleFn(vector: Vector, markup: PgbsAnnotation, surfaceContext: SurfaceContext, screenContext: ScreenContext): ManipulationPair = ManipulationPair(edit = HandleEdit((markup.meta as StartEnd).updateEnd(vector), markup.transform))
}
