/*
 * Resting state of the selection tool, which turns pointer, tap and key events into transitions to
 * more specific states. Its first handler works only when the poly-markup edit flag is on. It
 * checks whether the pointer is over a handle or near an edge of the single selected poly markup.
 * On pointer down, an additive key hands off to a temporary rectangular selection. Otherwise, the
 * first hit chooses between dragging a handle, a link badge or the selected bodies. Arrow keys
 * move editable selections. Scene nodes are drawn only when a pointer event was stored, which
 * happens only for a handle hit.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.global
import com.ixlebex.av2foundation.handles.DragHandleState
import com.ixlebex.av2foundation.handles.Handle
import com.ixlebex.av2foundation.handles.LinkBadge
import com.ixlebex.av2foundation.settings.FeatureFlag

class Selection(
    tool: Tool = Tools.selection,
    latestPointerEvent: PointerEvent? = null
) : ToolState(
    { event, state ->
        if (!global.featureFlagSettings.checkFlag(FeatureFlag.POLY_MARKUP_SELECTION_EDIT)) {
            // With the flag off, an empty transition is returned.
            ToolStateTransition()
        } else {
            val singleSelection = singleSelectedPolyMarkup(state)
            if (singleSelection != null) {
                if (state.checkHandleHit(event.position) != null) {
                    // Storing the event makes makeSceneNodes draw selection nodes for this state.
                    ToolStateTransition(Selection(tool, event))
                } else {
                    // The threshold is half the default handle size in surface units. An edge
                    // point counts only within that distance of the pointer.
                    val threshold =
                        surfaceUnitHalfHandleSize(state, Handle.defaultHandleSize)
                    val point = polyIntersectionPoint(event.position, singleSelection, threshold)
                    if (point != null) {
                        ToolStateTransition(
                            HoverPolyEdge(point, singleSelection, tool, false)
                        )
                    } else {
                        // A new Selection without an event clears any scene nodes drawn for a
                        // handle hit.
                        ToolStateTransition(Selection(tool))
                    }
                }
            } else {
                ToolStateTransition(Selection(tool))
            }
        }
    },
    ToolState@{ pointerEvent, globalState ->
        if (isAdditiveKeyDown(pointerEvent)) {
            // The temporary rectangular-selection tool handles this down event directly, and its
            // transition is returned instead of this state's.
            val idle = RectangularSelectionIdle(Tools.tempRectangularSelection)
            idle.pointerDown(pointerEvent, globalState)
        } else {
            // This default transition is returned when nothing is hit or when no branch below
            // replaces it.
            var transition = ToolStateTransition(ClientPointerDown(Selection(tool)))
            // Only the topmost hit is considered, even when several overlap.
            val hit = globalState.checkHit(pointerEvent.position).firstOrNull()

            if (hit != null) {
                when (hit) {
                    is Handle -> {
                        // The handle is paired with the first selected annotation.
                        val annotation = globalState.selectedAnnotations[0]
                        transition = ToolStateTransition(
                            SelectionDraggingHandle(
                                DragHandleState(
                                    annotation,
                                    hit,
                                    pointerEvent.position
                                ),
                                AnnotationSet.from(annotation),
                                tool
                            )
                        )
                    }
                    is LinkBadge -> {
                        // If the badge's markup is not visible, the default transition is
                        // returned.
                        val annotation = globalState.visibleAnnotations[hit.markupUid]
                            ?: return@ToolState transition
                        // A badge can be dragged when its markup is selected or when nothing is
                        // selected at all.
                        if (globalState.selectedUids.contains(annotation.uid) || globalState.selectedUids.isEmpty()) {
                            transition = ToolStateTransition(
                                SelectionDraggingHandle(
                                    DragHandleState(
                                        annotation,
                                        hit,
                                        pointerEvent.position
                                    ),
                                    AnnotationSet.from(annotation),
                                    tool
                                )
                            )
                        }
                    }
                    is PgbsAnnotation -> {
                        // A body drag starts only on a selected markup that can be edited. It then
                        // moves all editable annotations, not just the one hit.
                        if (globalState.selectedUids.contains(hit.uid) && globalState.canEditAnnotation(
                                hit
                            )
                        ) {
                            transition = ToolStateTransition(
                                SelectionDraggingBody(
                                    pointerEvent.position,
                                    globalState.editableAnnotations,
                                    tool
                                )
                            )
                        }
                    }
                }
            }
            transition
        }
    },
    tap = { event, globalState ->
        processTap(event, globalState, tool)
    },
    keyDown = { event, globalState ->
        if (event.key == forcePanKey) {
            // The force-pan key is checked before the selection and arrow-key tests.
            ToolStateTransition(ClientForcePan(Selection(tool)))
        } else if (globalState.selectedUids.size == 0 || !Keyboard.isArrowKey(event.key)) {
            ToolStateTransition(null)
        } else {
            // The keyboard-move state is created and handed this same key event, so the first
            // arrow press already moves the selection.
            SelectionMoveBodyWithKeyboard(
                globalState.editableAnnotations,
                tool
            ).keyDown(
                event,
                globalState
            )
        }
    },
    beforeExit = ::beforeExitSelection,
    makeSceneNodes = { state ->
        latestPointerEvent?.let { selectionSceneNodes(state, it) }
    },
    tool = tool
)
