package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

/**
 * Dragged down to start a free drawing.
 * Further drags add points to the stroke.
 * Pointer up completes the stroke.
 */
class FreeDrawing(tool: AnnotationTool, private val markup: PgbsAnnotation, private val lastPointerEvent: PointerEvent) : ToolState(
        { pointerEvent, globalState ->
            val newMarkup = markup.drawPoint(pointerEvent.position, globalState)
            /**
             * Each drag yields a new state with the extended markup and the latest pointer event,
             * which a later Shift press hands on.
             */
            ToolStateTransition(
                    FreeDrawing(tool, newMarkup, pointerEvent),
                    upsertEffects(newMarkup)
            )
        },
        pointerUp = { _, _ ->
            endCreation(markup, tool)
        },
        keyDown = onKeyTo(Keyboard.SHIFT.value) {
            // Shift passes on the stroke so far and the last pointer event, so snapping continues
            // where drawing stopped.
            SnapAnticipation(tool, markup, lastPointerEvent)
        },
        loseFocus = {
            endCreation(markup, tool)
        },
        beforeExit = {
            saveNewEffects(markup)
        },
        inProgressMarkup = markup,
        tool = tool
)
