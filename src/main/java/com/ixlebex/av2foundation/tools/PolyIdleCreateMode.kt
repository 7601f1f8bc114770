package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.Points
import com.ixlebex.av2foundation.handles.DragHandleState
import com.ixlebex.av2foundation.state.SideEffect

/**
 * Similar to PolyIdle mode with two differences:
 * the center of the screen has already been clicked so the first drag from it won't be handled by the new handles
 * the future handle is following the pointer around
 * to differentiate between mouse move and drag we use KeyDown to upgrade from onMove to onDrag
 */
internal data class PolyIdleCreateMode(
    override val tool: AnnotationTool,
    val polyMode: PolyToolMode,
    val annotation: PgbsAnnotation,
    val futureHandle: DragHandleState,
    val locked: Boolean,
    val latestPointerEvent: PointerEvent? = null
) : ToolState({ pointerEvent, globalState ->
    // onMove - this just let's us know to start following the pointer if we get keyDown
    val newFutureHandle =
        futureHandle.applyHandleDrag(pointerEvent.position, globalState.surfaceContext, globalState.screenContext)
    /**
     * A move only repositions the future handle and records the pointer for drawing. It emits no
     * side effects.
     */
    ToolStateTransition(
        PolyIdleCreateMode(tool, polyMode, annotation, newFutureHandle, locked, pointerEvent)
    )
}, { pointerEvent, globalState ->
    //onDrag
    val handle = globalState.checkHandleHit(pointerEvent.position)
    if (handle == null) {
        // when dragging on the center of the screen - we need to trigger a new "handleGrab"
        // so we pass this new instance of DragHandleState to the target state
        val draggedFutureHandle = futureHandle.applyHandleDrag(
            pointerEvent.position,
            globalState.surfaceContext,
            globalState.screenContext
        )
        // The future handle's drag state is retargeted to the last handle index, so the dragging
        // state moves the newest point. For example, with 4 handles it drags index 3.
        val futureHandleState =
            draggedFutureHandle.copy(initialHandleIndex = draggedFutureHandle.currentAnnotation.handles.size - 1)
        ToolStateTransition(
            PolyDraggingHandle(tool, polyMode, futureHandleState, locked),
            upsertEffects(draggedFutureHandle.currentAnnotation)
        )
    } else {
        // The annotation's meta must be Points, or this cast throws.
        val points = (annotation.meta as Points).points
        val isLast = handle == annotation.handles.last()
        // Closing onto the first handle needs at least 3 points. With fewer, the first handle is
        // only dragged.
        val isFirst = points.size >= 3 && handle == annotation.handles.first()
        val handleDragState = DragHandleState(annotation, handle, pointerEvent.position)
        if (isValidPoly(points.size, polyMode)
            && (
                (polyMode.allowPolyline && isLast)
                    || (polyMode.allowPolygon && isFirst)
                )
        ) {
            // isFirst tells the finalizer whether the grab closes a polygon or ends a polyline.
            ToolStateTransition(
                PolyGrabbingFinalizerHandle(tool, polyMode, handleDragState, locked, pointerEvent, isFirst)
            )
        } else {
            ToolStateTransition(
                PolyDraggingHandle(tool, polyMode, handleDragState, locked)
            )
        }
    }
}, keyDown = onKeyTo(forcePanKey, { ClientForcePan(PolyIdleCreateMode(tool, polyMode, annotation, futureHandle, locked)) }),
    keyUp = { event, globalState ->
        when (event.key) {
            Keyboard.ENTER.value -> {
                val points = (annotation.meta as Points).points
                if (isValidPoly(points.size, polyMode)) {
                    // Enter makes a polygon only when polylines are not allowed. If both are
                    // allowed, Enter finishes a polyline.
                    val isPolygon = polyMode.allowPolygon && !polyMode.allowPolyline

                    finalizePoly(annotation, isPolygon, globalState, tool, polyMode, locked)
                } else {
                    // Too few points to finish, so Enter is ignored.
                    ToolStateTransition()
                }
            }
            Keyboard.ESCAPE.value -> {
                val targetState =
                    if (locked) {
                        PolyIdle(tool, polyMode, locked)
                    } else {
                        Selection(Tools.selection)
                    }
                // Escape discards the unfinished annotation. A locked tool stays ready for a new
                // poly, and an unlocked one returns to selection.
                ToolStateTransition(
                    targetState,
                    SideEffect.Discard(annotation.uid)
                )
            }
            else -> ToolStateTransition()
        }
    }, beforeExit = {
    discard(annotation)
}, makeSceneNodes = { globalState ->
    polySceneNodes(
        globalState,
        annotation,
        futureHandle,
        polyMode,
        futureHandle.currentAnnotation,
        latestPointerEvent
    ).sceneNodes
}, makeHitNodes = { globalState ->
    polySceneNodes(globalState, annotation, futureHandle, polyMode).hitNodes
}, inProgressMarkup = annotation, tool = tool)
