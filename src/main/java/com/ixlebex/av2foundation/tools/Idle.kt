/*
 * Resting tool state: a pointer press starts EagerAnticipation carrying the locked flag, and the
 * force-pan key enters ClientForcePan wrapping an equal Idle.
 */
package com.ixlebex.av2foundation.tools

class Idle(
    tool: AnnotationTool,
    val locked: Boolean = false
) : ToolState(
    pointerDown = pointerTo { pointerEvent ->
        EagerAnticipation(
            tool,
            pointerEvent,
            locked
        )
    },
    keyDown = onKeyTo(forcePanKey) { ClientForcePan(Idle(tool, locked)) },
    tool = tool
)
