/*
 * Creates an annotation from two pointer events in one step. The first event places and grabs the
 * initial handle, and the second event drags it to its position. The result puts the tool into
 * DraggingHandle with the new annotation's upsert effects.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.state.AnalyticsEvent
import com.ixlebex.av2foundation.state.CreateType
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.SideEffect

fun createAndGrabHandle(
        tool: AnnotationTool,
        firstPointerEvent: PointerEvent,
        secondPointerEvent: PointerEvent,
        globalState: GlobalState,
        createType: CreateType,
        locked: Boolean = false
): ToolStateTransition {
    val firstHandlePair = createAndGrabInitialHandle(firstPointerEvent, tool, false, globalState)
    val dragHandleState = firstHandlePair.applyHandleDrag(secondPointerEvent.position, globalState.surfaceContext, globalState.screenContext)

    // A CreateMarkup analytics event for the dragged annotation, carrying the given createType, is
    // appended after the upsert effects.
    return ToolStateTransition(
            DraggingHandle(tool, dragHandleState, locked),
            sideEffects = upsertEffects(dragHandleState.currentAnnotation)
                    + SideEffect.Analytics(AnalyticsEvent.CreateMarkup(dragHandleState.currentAnnotation, createType))
    )
}
