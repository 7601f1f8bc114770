/*
 * Waits for pointer-down to start LineEagerAnticipation, or for the force-pan key to pan.
 */
package com.ixlebex.av2foundation.tools

class LineIdle(tool: AnnotationTool) :
    ToolState(
        pointerDown = pointerTo { pointerEvent ->
            LineEagerAnticipation(
                pointerEvent,
                tool
            )
        },
        keyDown = onKeyTo(forcePanKey) { ClientForcePan(LineIdle(tool)) },
        tool = tool
    )
