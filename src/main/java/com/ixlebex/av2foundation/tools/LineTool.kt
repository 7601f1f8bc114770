/*
 * Turns a pending first-click placeholder line into a real line that is being dragged. It builds a
 * fresh annotation at the stored position, drags its initial handle to the sampled point and
 * discards the placeholder.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.handles.DragHandleState
import com.ixlebex.av2foundation.state.AnalyticsEvent
import com.ixlebex.av2foundation.state.CreateType
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.SideEffect

/**
 * sampledPoint becomes the position of the dragged handle; awaitingSecondClick supplies both the
 * anchor position and the placeholder to remove.
 */
internal fun handleAwaitingSecondClick(
    sampledPoint: Vector,
    globalState: GlobalState,
    awaitingSecondClick: DragHandleState,
    tool: AnnotationTool
): ToolStateTransition {
    // A synthetic event at previousPosition anchors the new line where the stored handle was, not
    // at the current pointer.
    val pointerEvent = PointerEvent(position = awaitingSecondClick.previousPosition)

    // The handle is grabbed on the freshly created annotation rather than reused from
    // awaitingSecondClick, so the placeholder's state is left untouched until it is discarded.
    val nextHandleState =
        grabInitialHandle(
            createAnnotation(
                pointerEvent,
                tool,
                false,
                globalState
            ),
            pointerEvent
        ).applyHandleDrag(
            sampledPoint,
            globalState.surfaceContext,
            globalState.screenContext
        )

    // The placeholder annotation from the first click is discarded in favour of the new one
    return ToolStateTransition(
        nextState = LineDraggingHandle(nextHandleState, isInitialHandle = false, tool),
        sideEffects = upsertEffects(nextHandleState.currentAnnotation) +
                discard(awaitingSecondClick.currentAnnotation) + SideEffect.Analytics(
            AnalyticsEvent.CreateMarkup(
                nextHandleState.currentAnnotation,
                CreateType.MULTI_TAP
            )
        )
    )
}
