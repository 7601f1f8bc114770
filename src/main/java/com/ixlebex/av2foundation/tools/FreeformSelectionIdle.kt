/*
 * Idle state of the freeform selection tool: a pointer-down creates a highlighter-style
 * annotation, restyles it with the selection border color and width, and passes it to
 * FreeformSelectionDrawing. Taps use multi-select handling, and the force-pan key switches to
 * client panning, which later returns to a new idle state.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.MetaEdit

/**
 * The border width is converted from screen points to surface points when each stroke starts, so
 * the current screen context sets its size.
 */
internal class FreeformSelectionIdle : ToolState(
    pointerDown = { pointerEvent, globalState ->
        val freeformSelection = createAnnotation(
            pointerEvent,
            Tools.highlighter,
            isClick = false,
            globalState = globalState
        ).applyEdits(
            MetaEdit.BorderColor(freeformSelectionStrokeColor),
            MetaEdit.BorderWidth(globalState.screenContext.screenPointsToSurfacePoints(freeformSelectionWidth))
        )
        ToolStateTransition(FreeformSelectionDrawing(freeformSelection))
    },
    tap = ::processTapInMultiSelect,
    keyDown = onKeyTo(forcePanKey) { ClientForcePan(FreeformSelectionIdle()) },
    beforeExit = ::beforeExitSelection,
    tool = Tools.freeformSelection
)
