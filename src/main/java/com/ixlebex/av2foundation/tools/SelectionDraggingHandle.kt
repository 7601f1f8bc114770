/*
 * Holds the tool state while one handle of a selected annotation is dragged. Each drag step yields
 * a copy built from the new DragHandleState, and that state is drawn with coloredHandleSceneNodes.
 * On pointer up it returns to Selection with the same tool and records an undoable Resize from the
 * pre-drag annotations to handleState.currentAnnotation.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.handles.DragHandleState
import com.ixlebex.av2foundation.handles.Handle
import com.ixlebex.av2foundation.handles.LinkBadge
import com.ixlebex.av2foundation.state.AnalyticsEvent
import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.av2foundation.state.managers.undoredo.UndoRedoAction

/**
 * Both pointerUp arguments are ignored; the outcome comes from the handleState of the last copy
 * the drag built. Side effects depend on the handle kind: a LinkBadge only logs MovedLinkBadge and
 * saves nothing, while a Handle logs ResizedMarkups and saves a set holding just the current
 * annotation. The Resize action is recorded in both cases.
 */
data class SelectionDraggingHandle(
    val handleState: DragHandleState,
    val initialAnnotations: AnnotationSet,
    override val tool: Tool
) : ToolState(
        dragHandle(handleState) { newHandleState ->
            SelectionDraggingHandle(
                handleState = newHandleState,
                initialAnnotations = initialAnnotations,
                tool = tool
            )
        },

        pointerUp = { _,
                 _ ->
            ToolStateTransition(
                nextState = Selection(tool = tool),
                sideEffects = when (handleState.handle) {
                    is LinkBadge -> listOf(
                        SideEffect.Analytics(
                            AnalyticsEvent.MovedLinkBadge(
                                handleState.currentAnnotation
                            )
                        )
                    )
                    is Handle -> listOf(
                        SideEffect.Analytics(
                            AnalyticsEvent.ResizedMarkups(handleState.currentAnnotation)
                        ),

                        SideEffect.Save.Existing(
                            AnnotationSet.from(
                                handleState.currentAnnotation
                            )
                        )
                    )
                },
                actions = listOf(
                    UndoRedoAction.Resize(
                        initialAnnotations.unorderedList(),
                        listOf(handleState.currentAnnotation),
                        listOf(handleState.currentAnnotation.uid)
                    )
                )
            )
        },

        beforeExit = ::beforeExitSelection,

        makeSceneNodes = coloredHandleSceneNodes(handleState),
        tool = tool
    )
