/*
 * Holds a snap stroke until waitForDrag reports a drag. It then locks the stroke to the axis of
 * the larger movement component and passes that move on to SnapDrawing. Releasing the pointer or
 * losing focus ends creation, and releasing Shift switches to FreeDrawing.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import kotlin.math.abs

class SnapAnticipation(
    tool: AnnotationTool,
    private val markup: PgbsAnnotation,
    private val snapStartPointerEvent: PointerEvent
) : ToolState(
    pointerMove = waitForDrag(
        snapStartPointerEvent
    ) { pointerEvent, globalState ->
        val delta = pointerEvent.position - snapStartPointerEvent.position
        SnapDrawing(
            tool,
            markup,
            snapStartPointerEvent,
            snapAxis = if (abs(delta.x) > abs(delta.y)) {
                SnapAxis.HORIZONTAL
            } else {
                SnapAxis.VERTICAL
            },
            lastPointerEvent = pointerEvent
        ).pointerMove(pointerEvent, globalState)
    },
    pointerUp = { _, _ -> endCreation(markup, tool) },
    beforeExit = { saveNewEffects(markup) },
    keyUp = onKeyTo(Keyboard.SHIFT.value) { FreeDrawing(tool, markup, snapStartPointerEvent) },
    loseFocus = { endCreation(markup, tool) },
    inProgressMarkup = markup,
    tool = tool
)
