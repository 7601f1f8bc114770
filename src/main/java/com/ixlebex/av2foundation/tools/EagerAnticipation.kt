package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.state.CreateType

/**
 * Line tool state where the initial point has been placed and we're waiting for:
 * - a drag that creates the markup and grabs its second handle
 * - a click that creates the markup and either selects it or, when [locked], goes to [Idle]
 *   so a user can keep creating markups
 *
 * This also has support to optionally be [locked] pattern.
 */
class EagerAnticipation(tool: AnnotationTool, val initialPointerEvent: PointerEvent, val locked: Boolean = false) : ToolState(
        waitForDrag(initialPointerEvent) { pointerEvent, globalState ->
            createAndGrabHandle(
                    tool,
                    initialPointerEvent,
                    pointerEvent,
                    globalState,
                    CreateType.DRAG,
                    locked
            )
        },
        pointerTo { pointerEvent ->
            EagerAnticipation(
                    tool,
                    pointerEvent,
                    locked
            )
        },
        tap = { _, globalState ->
            val annotation = createAnnotation(initialPointerEvent, tool, true, globalState)
            when {
                // When locked, the new markup is saved and the tool goes back to Idle instead of
                // selecting it, so the next click starts another markup.
                locked -> {
                    upsertSaveNewAndCreate(
                            annotation,
                            Idle(tool, locked),
                            CreateType.CLICK
                    )
                }
                else -> {
                    // Unlocked, the click-created markup is saved and selected, which ends the
                    // creation flow.
                    upsertSaveNewSelectAndCreate(
                            annotation,
                            CreateType.CLICK
                    )
                }
            }
        },
        loseFocus = {
            ToolStateTransition(
                    if (locked) Idle(tool, locked) else Selection(Tools.selection)
            )
        },
        tool = tool
)
