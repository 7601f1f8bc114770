/*
 * Waiting state of a freeform drawing tool. A pointer down creates an annotation at the pointer,
 * upserts it and records a drag-created markup event. The force-pan key hands off to
 * ClientForcePan with a fresh FreeformIdle to return to.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.state.AnalyticsEvent
import com.ixlebex.av2foundation.state.CreateType
import com.ixlebex.av2foundation.state.SideEffect

class FreeformIdle(tool: AnnotationTool) : ToolState(
        pointerDown = { pointerEvent, globalState ->
            val startedShape = createAnnotation(pointerEvent, tool, false, globalState)
            ToolStateTransition(
                    when {
                        // Holding shift at press sends the same new shape to SnapAnticipation
                        // instead of FreeDrawing.
                        pointerEvent.isShiftDown -> SnapAnticipation(tool, startedShape, pointerEvent)
                        else -> FreeDrawing(tool, startedShape, pointerEvent)
                    },
                    listOf(
                            SideEffect.Upsert(AnnotationSet.from(startedShape)),
                            SideEffect.Analytics(AnalyticsEvent.CreateMarkup(startedShape, CreateType.DRAG))
                    )
            )
        },
        keyDown = onKeyTo(forcePanKey) { ClientForcePan(FreeformIdle(tool)) },
        tool = tool
)
