/*
 * Helpers for freeform drawing tools. endCreation decides where a finished stroke goes next, and
 * drawPoint appends one pointer position to a stroke annotation, optionally snapped to an axis
 * through the start position.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.FreeFormAreaMeasureMeta
import com.ixlebex.av2foundation.annotations.FreeFormLineMeasureMeta
import com.ixlebex.av2foundation.annotations.Meta
import com.ixlebex.av2foundation.annotations.PenMeta
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.Points
import com.ixlebex.av2foundation.annotations.Stroke
import com.ixlebex.av2foundation.geometry.FullLine
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.state.GlobalState

/**
 * Locked-by-default tools save the stroke and stay in FreeformIdle with the same tool, ready for
 * another stroke; other tools go through saveNewSelectAndCreate.
 */
internal fun endCreation(
    markup: PgbsAnnotation,
    tool: AnnotationTool
) = if (tool.isLockedByDefault) saveNew(markup, FreeformIdle(tool)) else saveNewSelectAndCreate(markup)

internal fun PgbsAnnotation.drawPoint(point: Vector, globalState: GlobalState, snapInfo: SnapInfo? = null): PgbsAnnotation {
    val meta: Meta = this.meta
    // The meta must implement both Points and Stroke; otherwise require throws
    // IllegalArgumentException.
    require(meta is Points)
    require(meta is Stroke)
    val localPoint = if (snapInfo != null) {
        // Project the point onto the snap axis running through the start position
        val axisSnap = when (snapInfo.axis) {
            SnapAxis.HORIZONTAL -> Vector.unitX()
            SnapAxis.VERTICAL -> Vector.unitY()
        }
        // The line runs through the start and one unit along the axis; for example, a start of
        // (10,5), a horizontal axis and a pointer at (14,8) project to (14,5).
        val snapLine = FullLine(snapInfo.startPosition, snapInfo.startPosition + axisSnap)
        // Snapping is done before inverseTransform, so the projection happens in the incoming
        // point space and only the result is mapped into the annotation's local space.
        inverseTransform * snapLine.closestPointTo(point)
    } else {
        inverseTransform * point
    }
    // The stroke width is converted to unit space and passed to extendPoint together with the
    // local point.
    val unitWidth = globalState.surfaceContext.pointsToUnit(meta.strokeWidth)
    // Only these three meta types can be extended; any other meta that passes the require checks
    // still throws here.
    val newMeta = when (meta) {
        is PenMeta -> meta.extendPoint(localPoint, unitWidth)
        is FreeFormLineMeasureMeta -> meta.extendPoint(localPoint, unitWidth)
        is FreeFormAreaMeasureMeta -> meta.extendPoint(localPoint, unitWidth)
        else -> throw IllegalArgumentException("Cannot add point to meta of this type")
    }
    // The result is a copy carrying the extended meta, not the receiver itself.
    return copy(meta = newMeta)
}
