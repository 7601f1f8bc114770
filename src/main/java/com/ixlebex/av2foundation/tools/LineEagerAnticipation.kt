/*
 * Runs the line tool from pointer-down until the pointer either drags or is released. If a drag is
 * detected from the initial press, it creates a line at the press point, grabs that line's initial
 * handle and drags it to the current pointer position. It then hands over to LineDraggingHandle
 * and emits upsert and analytics effects. If the pointer is released first, it creates an
 * annotation at the release position, wraps the annotation's first handle in a DragHandleState and
 * moves to AwaitingSecondClick. The force-pan key moves to ClientForcePan, which returns to
 * LineIdle.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.handles.DragHandleState
import com.ixlebex.av2foundation.state.AnalyticsEvent
import com.ixlebex.av2foundation.state.CreateType
import com.ixlebex.av2foundation.state.SideEffect

/**
 * initialPointerEvent is the press event: waitForDrag measures the drag from it, and it anchors
 * the annotation created on the drag path.
 */
class LineEagerAnticipation(initialPointerEvent: PointerEvent, tool: AnnotationTool) :
    ToolState(
        pointerMove = waitForDrag(initialPointerEvent) { pointerEvent, globalState ->
            val nextHandleState =
                createAndGrabInitialHandle(
                    initialPointerEvent,
                    tool,
                    isClick = false,
                    globalState
                ).applyHandleDrag(
                    pointerEvent.position,
                    globalState.surfaceContext,
                    globalState.screenContext
                )
            /**
             * Analytics tags this creation as CreateType.DRAG, unlike the MULTI_TAP tag used when
             * the line is finished by a second click.
             */
            ToolStateTransition(
                nextState = LineDraggingHandle(
                    nextHandleState,
                    isInitialHandle = false,
                    tool
                ),
                sideEffects = upsertEffects(nextHandleState.currentAnnotation) + SideEffect.Analytics(
                    AnalyticsEvent.CreateMarkup(
                        nextHandleState.currentAnnotation,
                        CreateType.DRAG
                    )
                )
            )
        },
        pointerUp = { pointerEvent, globalState ->
            val annotation = createAnnotation(
                pointerEvent,
                tool,
                false,
                globalState
            )
            val handle = annotation.handles.first()

            val handleState = DragHandleState(annotation, handle, initialPosition = pointerEvent.position)

            ToolStateTransition(
                nextState = AwaitingSecondClick(
                    handleState,
                    tool
                ),
                sideEffects = upsertEffects(handleState.currentAnnotation)
            )
        },
        keyDown = onKeyTo(forcePanKey) { ClientForcePan(LineIdle(tool)) },
        tool = tool
    )
