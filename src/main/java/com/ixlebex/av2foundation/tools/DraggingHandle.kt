package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.handles.DragHandleState

/**
 * The user is dragging a handle of the current annotation; guidelines are shown while dragging. When the pointer is
 * released or focus is lost, the annotation is saved.
 */
internal class DraggingHandle(
    tool: AnnotationTool,
    val handleState: DragHandleState,
    val locked: Boolean = false
) : ToolState(
    pointerMove = dragHandle(handleState) { hs ->
        DraggingHandle(tool, hs, locked)
    },
    pointerUp = { _, _ -> if (locked) saveNew(handleState.currentAnnotation, Idle(tool, locked)) else saveNewSelectAndCreate(handleState.currentAnnotation) },
    loseFocus = { if (locked) saveNew(handleState.currentAnnotation, Idle(tool, locked)) else saveNewSelectAndCreate(handleState.currentAnnotation) },
    beforeExit = { saveNewAndSelectEffects(handleState.currentAnnotation) },
    makeSceneNodes = guidelinesSceneNodes(handleState),
    inProgressMarkup = handleState.currentAnnotation,
    tool = tool
)
