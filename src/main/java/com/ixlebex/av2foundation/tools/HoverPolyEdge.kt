/*
 * Hover state while the pointer sits on an edge of the single selected polygon markup, drawing an
 * ephemeral handle at the edge point. Each move recomputes that point and either re-enters this
 * state or falls back to Selection. Pointer-down re-enters with the pressed flag set, and a tap
 * hands the point and markup to MidDoubleClickAddPolyHandleTool.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.handles.Handle

internal class HoverPolyEdge(
    intersectionPoint: Vector,
    markup: PgbsAnnotation,
    tool: Tool,
    isPointerDown: Boolean
) : ToolState(
    pointerMove = { pointerEvent, globalState ->
        val selectedPoly = singleSelectedPolyMarkup(globalState)
        val (markup, point) = if (selectedPoly != null && globalState.checkHandleHit(pointerEvent.position) == null) {
            // Half the default handle size in surface units is passed along to
            // polyIntersectionPoint.
            val obscuredHandleSize = surfaceUnitHalfHandleSize(globalState, Handle.defaultHandleSize)
            val point = polyIntersectionPoint(pointerEvent.position, selectedPoly, obscuredHandleSize)
            selectedPoly to point
        } else {
            null to null
        }
        if (markup == null || point == null) {
            // A null point means the pointer left the edge, so control returns to Selection with
            // the same tool.
            ToolStateTransition(Selection(tool))
        } else {
            // Moves always rebuild the state with isPointerDown false, which clears the pressed
            // look set by pointer-down.
            ToolStateTransition(HoverPolyEdge(point, markup, tool, false))
        }
    },
    pointerDown = { _, _ ->
        ToolStateTransition(HoverPolyEdge(intersectionPoint, markup, tool, true))
    },
    tap = { _, _ ->
        ToolStateTransition(MidDoubleClickAddPolyHandleTool(intersectionPoint, markup, false))
    },
    makeSceneNodes = ephemeralPolyHandle(intersectionPoint, markup, false, isPointerDown),
    tool = Tools.selection
)
