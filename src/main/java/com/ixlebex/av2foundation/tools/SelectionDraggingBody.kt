/*
 * Holds the tool state while a selection's annotations are dragged by their body. Each move
 * rebuilds this state with the new pointer position. Releasing the pointer returns to Selection
 * with the same tool, saves the moved annotations, logs analytics and records an undoable Move.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.state.AnalyticsEvent
import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.av2foundation.state.managers.undoredo.UndoRedoAction

/**
 * initialAnnotations is passed unchanged into every rebuilt copy, so on pointer up the Move action
 * can pair the pre-drag annotations with the current editable ones, keyed by the editable set's
 * uids. The pointer event is ignored on release; only globalState is read.
 */
data class SelectionDraggingBody(
    val previousPosition: Vector,
    val initialAnnotations: AnnotationSet,
    override val tool: Tool
) : ToolState(
        moveAnnotations(previousPosition) { newPosition ->
            SelectionDraggingBody(
                previousPosition = newPosition,
                initialAnnotations = initialAnnotations,
                tool = tool
            )
        },

        pointerUp = { _,
                 globalState ->
            ToolStateTransition(
                nextState = Selection(tool = tool),
                sideEffects = listOf(
                    SideEffect.Save.Existing(globalState.editableAnnotations),
                    SideEffect.Analytics(
                        AnalyticsEvent.MovedMarkups(globalState.editableAnnotations)
                    )
                ),
                actions = listOf(
                    UndoRedoAction.Move(
                        initialAnnotations.unorderedList(),
                        globalState.editableAnnotations.unorderedList(),
                        globalState.editableAnnotations.uids().toList()
                    )
                )
            )
        },

        beforeExit = ::beforeExitSelection,
        tool = tool
    )
