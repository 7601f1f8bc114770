/*
 * Moves a line handle while the pointer moves and rebuilds this state on each move. The current
 * annotation is shown as in-progress markup, and exiting discards it.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.handles.DragHandleState

class LineDraggingHandle(
    handleState: DragHandleState,
    isInitialHandle: Boolean,
    tool: AnnotationTool
) : ToolState(
    pointerMove = dragHandle(handleState) { newHandleState ->
        LineDraggingHandle(newHandleState, isInitialHandle, tool)
    },
    pointerUp = {_, _ ->
        if (isInitialHandle) {
            // When this is the starting handle of a new line, release hands the handle state to
            // AwaitingSecondClick instead of committing it.
            ToolStateTransition(
                AwaitingSecondClick(
                    handleState,
                    tool
                )
            )
        } else {
            upsertSaveNewSelectAndCreate(handleState.currentAnnotation)
        }},
    keyDown = onKeyTo(forcePanKey) { ClientForcePan(LineDraggingHandle(
        handleState,
        isInitialHandle,
        tool)) },
    beforeExit = { discard(handleState.currentAnnotation)},
    inProgressMarkup = handleState.currentAnnotation,
    tool = tool
)
