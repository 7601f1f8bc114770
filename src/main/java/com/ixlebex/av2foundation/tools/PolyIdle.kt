/*
 * Models the poly tool before its first point is placed. Pointer moves store the latest event so
 * the initial handle preview follows the cursor. Pointer down creates and grabs that handle,
 * upserts its annotation, and moves to PolyDraggingHandle. Enter or Escape returns to the
 * selection tool.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.handles.DragHandleState

/**
 * The force-pan state is rebuilt without initialTool or the pointer event, so it resumes with
 * Tools.polyline and no preview position.
 */
data class PolyIdle(
    override val tool: AnnotationTool,
    val polyMode: PolyToolMode,
    val locked: Boolean = false,
    val initialTool: AnnotationTool = Tools.polyline,
    val latestPointerEvent: PointerEvent? = null
) : ToolState(
    pointerMove = { pointerEvent, _ ->
        ToolStateTransition(PolyIdle(tool, polyMode, locked, initialTool, pointerEvent))
    },

    pointerDown = { pointerEvent, globalState ->
        val initialHandleState: DragHandleState = createAndGrabInitialHandle(pointerEvent, initialTool, false, globalState)
        ToolStateTransition(PolyDraggingHandle(tool, polyMode, initialHandleState, locked), upsertEffects(initialHandleState.currentAnnotation))
    },

    keyDown = onKeyTo(forcePanKey) { ClientForcePan(PolyIdle(tool, polyMode, locked) ) },

    keyUp = { event, _ ->
        when (event.key) {
            Keyboard.ENTER.value, Keyboard.ESCAPE.value -> ToolStateTransition(
                Selection(Tools.selection)
            )

            else -> ToolStateTransition(null)
        }
    },

    makeSceneNodes = initialHandleSceneNode(latestPointerEvent),

    tool = tool
)
