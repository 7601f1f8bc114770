package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.handles.DragHandleState

/**
 * A state involved in creating a line annotation, waiting for the second click.
 * Pressing a handle of the current annotation starts dragging it; pressing the
 * force-pan key switches to [ClientForcePan].
 */
class AwaitingSecondClick(handleState: DragHandleState, tool: AnnotationTool) : ToolState({ event, state -> handleAwaitingSecondClick(event.position, state, handleState, tool) },
        { event, state ->
            val handle = handleState.currentAnnotation.checkHandleHit(event.position, state.handleSize, state.handleHitTolerance, screenContext = state.screenContext)
            // A press on a handle of the annotation being drawn starts dragging that handle
            // instead of completing the line.
            if (handle != null) {
                // The press position is recorded as where the drag starts.
                val newHandleState = DragHandleState(handleState.currentAnnotation, handle, event.position)
                ToolStateTransition(LineDraggingHandle(newHandleState, true, tool))
            } else {
                // A press that misses every handle is handled exactly like a tap.
                handleAwaitingSecondClick(event.position, state, handleState, tool)
            }
        },
        keyDown = onKeyTo(forcePanKey) { ClientForcePan(AwaitingSecondClick(handleState, tool)) },
        beforeExit = { discard(handleState.currentAnnotation) },
        makeSceneNodes = collapsedCaliperHandleSceneNode(handleState),
        inProgressMarkup = handleState.currentAnnotation,
        tool = tool
)
