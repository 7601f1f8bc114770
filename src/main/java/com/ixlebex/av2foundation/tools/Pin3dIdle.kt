/*
 * Waits for a press on a hit, then creates a pin markup and moves to Pin3dDragging. The force-pan
 * key hands control to ClientForcePan, with this state passed along.
 */
package com.ixlebex.av2foundation.tools

internal class Pin3dIdle(tool: AnnotationTool, locked: Boolean): ToolState(
        pointerDown = { pointerEvent, globalState ->
            if (pointerEvent.hitResult == null) {
                // A press that hits nothing gives an empty transition.
                ToolStateTransition()
            } else {
                val markup = createAnnotation(pointerEvent, tool, isClick = true, globalState = globalState)
                // The markup is upserted at press time, and Pin3dDragging updates it on each move.
                ToolStateTransition(Pin3dDragging(tool, markup, locked), sideEffects = upsertEffects(markup))
            }
        },
        keyDown = onKeyTo(forcePanKey, { ClientForcePan(Pin3dIdle(tool, locked)) }),
        tool = tool
)
