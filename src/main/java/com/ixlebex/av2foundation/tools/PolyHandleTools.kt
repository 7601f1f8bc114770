/*
 * Supports editing polygon and polyline markups: finding the point on an edge under the pointer,
 * sizing the hit tolerance for that search, drawing a temporary handle at that point, and deleting
 * a vertex. surfaceUnitHalfHandleSize gives the tolerance passed to polyIntersectionPoint, and the
 * point it finds can feed ephemeralPolyHandle. The temporary handle is keyed by the markup's uid
 * and its manipulation returns an empty pair, so dragging it changes nothing.
 * handleHandleRemoveHit returns a transition back to selection that saves, reselects and records
 * undo for the changed markup.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.Points
import com.ixlebex.av2foundation.annotations.PolyMeta
import com.ixlebex.av2foundation.annotations.SinglePointUpdatable
import com.ixlebex.av2foundation.geometry.LineSegment
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.handles.Handle
import com.ixlebex.av2foundation.handles.HandleDisplayType
import com.ixlebex.av2foundation.handles.ManipulationPair
import com.ixlebex.av2foundation.scene.SceneGroup
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.managers.undoredo.UndoRedoAction

/**
 * Returns the pointer's projection onto the first edge within tolerance, or null when the meta is
 * not Points or no edge is close enough.
 */
fun polyIntersectionPoint(position: Vector, markup: PgbsAnnotation, surfaceUnitHalfHandleSize: Float): Vector? {
    val points = when (val meta = markup.meta) {
        is Points -> meta.points
        else -> return null
    }

    // Both ends are mapped through the markup transform so edges share the pointer's space; n
    // points give n-1 segments, and zero or one point gives none.
    val lines = points.zipWithNext { s, e -> LineSegment(s.transform(markup.transform), e.transform(markup.transform)) }.toMutableList()

    // Closed shapes also have the segment joining the last point back to the first
    if (markup.type.isPolygonType || markup.type.isPolylineType) {
        val meta = markup.meta as PolyMeta
        if (meta.isClosed) {
            lines.add(LineSegment(points.first().transform(markup.transform), points.last().transform(markup.transform)))
        }
    }

    // When edges overlap within the tolerance, the earliest in point order wins, with the closing
    // edge checked last.
    val intersectingLine = lines.firstOrNull { segment -> segment.borders(position, surfaceUnitHalfHandleSize) }
    return intersectingLine?.projectOntoLine(position)
}

/**
 * Converts the handle size from screen points to surface points, then to units, and divides by 4;
 * for example, an 8-unit handle gives a tolerance of 2.
 */
fun surfaceUnitHalfHandleSize(globalState: GlobalState, handleSize: ScreenPoints): Float =
    globalState.surfaceContext.pointsToUnit(globalState.screenContext.screenPointsToSurfacePoints(handleSize)) / 4

/**
 * An in-memory "ephemeral" handle drawn at the intersection point on the selected
 * markup's edge. It is only a scene node and is kept out of the markup's points list.
 */
fun ephemeralPolyHandle(intersectionPoint: Vector, selectedMarkup: PgbsAnnotation, isMidClick: Boolean, isPointerDown: Boolean): (GlobalState) -> ArrayList<SceneNode> =
    { globalState: GlobalState ->
        arrayListOf<SceneNode>(SceneGroup(listOf<SceneNode>(
            Handle(intersectionPoint, { _, _, _, _ -> ManipulationPair() }, HandleDisplayType.Circle).toSceneGroup(
                globalState.handleSize,
                globalState.screenContext,
                globalState.surfaceContext,
                when {
                    // A pressed pointer takes precedence over isMidClick; otherwise the handle
                    // shows as a possible new point.
                    isPointerDown -> Handle.InteractionType.CLICK
                    isMidClick -> Handle.InteractionType.HOVER
                    else -> Handle.InteractionType.HOVER_ADD
                }
            )
        ), Matrix.identity(), key = "ephemeral-possibly-created-handle-${selectedMarkup.uid}"))
    }

fun handleHandleRemoveHit(meta: SinglePointUpdatable, selectedMarkup: PgbsAnnotation, handle: Handle): ToolStateTransition =
    if (handle.displayType == HandleDisplayType.RectangularPolygon) {
        // Rectangular polygon handles are not removed
        ToolStateTransition()
    } else {
        // The handle is matched to a vertex by equality, so with duplicate points the first match
        // is removed.
        val pointIndex: Int = meta.points.indexOfFirst { point -> point == handle.point }
        // && binds tighter than ||, so polygons need more than 3 points and polylines more than 2;
        // a 4-point polygon drops to 3, but a 3-point one is left unchanged.
        if (selectedMarkup.type.isPolygonType && meta.points.size > 3 || selectedMarkup.type.isPolylineType && meta.points.size > 2) {
            val newMarkup = selectedMarkup.copy(meta = meta.removePoint(pointIndex))
            // The undo record keeps the markup from before and after removal so the point can be
            // restored.
            ToolStateTransition(
                Selection(Tools.selection),
                saveUpsertEffects(newMarkup) + selectEffects(newMarkup),
                listOf(
                    UndoRedoAction.ModifiedPoints(
                        listOf(selectedMarkup),
                        listOf(newMarkup)
                    )
                )
            )
        } else {
            // With too few points, the tool still returns to selection but leaves the markup
            // untouched.
            ToolStateTransition(Selection(Tools.selection))
        }
    }
