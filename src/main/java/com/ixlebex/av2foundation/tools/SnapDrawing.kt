package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

// Drawing state that snaps new points along an axis from the snap start position.
// Releasing Shift switches back to free drawing.
class SnapDrawing(
    tool: AnnotationTool,
    private val markup: PgbsAnnotation,
    private val snapStartPointerEvent: PointerEvent,
    private val snapAxis: SnapAxis,
    private val lastPointerEvent: PointerEvent
) : ToolState(
    pointerMove = { ptrEv, gs ->
        val annotation = markup.drawPoint(ptrEv.position, gs, SnapInfo(snapStartPointerEvent.position, snapAxis))
        ToolStateTransition(
            SnapDrawing(tool, annotation, snapStartPointerEvent, snapAxis, ptrEv),
            upsertEffects(annotation)
        )
    },
    pointerUp = { _, _ -> endCreation(markup, tool) },
    keyUp = onKeyTo(Keyboard.SHIFT.value) {
        // Releasing Shift hands off to free drawing with the last pointer event, so free drawing
        // continues from where snapping left off; points already snapped stay in the markup.
        FreeDrawing(tool, markup, lastPointerEvent)
    },
    loseFocus = { endCreation(markup, tool) },
    beforeExit = { saveNewEffects(markup) },
    inProgressMarkup = markup,
    tool = tool
)
