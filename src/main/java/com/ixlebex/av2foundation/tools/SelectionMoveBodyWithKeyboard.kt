/*
 * Moves the selected annotations with the arrow keys, as a tool state that replaces itself on
 * every key press. Each arrow press upserts the moved annotations and returns a new copy with a
 * higher acceleration, and every copy carries the same initial annotations. Releasing a key, or
 * pressing any key that is not an arrow, returns to Selection. It also saves the current editable
 * annotations and records one Move undo entry from the initial annotations to the current ones.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.av2foundation.state.managers.undoredo.UndoRedoAction

/**
 * acceleration multiplies the step size and starts at 1; each arrow press raises it by
 * ACCELERATE_BY, so the third press uses 1.2.
 */
data class SelectionMoveBodyWithKeyboard(
    val initialAnnotations: AnnotationSet,
    override val tool: Tool,
    val acceleration: Float = 1f,
) : ToolState(
    keyDown = { event, globalState ->
        val points = if (event.isShiftDown) LARGE_MOVE else SMALL_MOVE
        val direction = when (event.key) {
            Keyboard.ARROWRIGHT.value -> Vector(1f, 0f)
            Keyboard.ARROWLEFT.value -> Vector(-1f, 0f)
            // Up is negative y, so y grows downward in this coordinate space.
            Keyboard.ARROWUP.value -> Vector(0f, -1f)
            Keyboard.ARROWDOWN.value -> Vector(0f, 1f)
            else -> null
        }
        if (direction != null) {
            // The step is the base points times acceleration, converted from screen points to
            // surface points, then to units, and then applied along the direction; with Shift on
            // the second press that is 10 × 1.1 = 11 screen points.
            val moved = globalState.editableAnnotations.move(
                direction * globalState.surfaceContext.pointsToUnit(
                    globalState.screenContext.screenPointsToSurfacePoints(points * acceleration)
                )
            )
            // Each repeated key press moves a little faster
            ToolStateTransition(
                SelectionMoveBodyWithKeyboard(initialAnnotations, tool, acceleration + ACCELERATE_BY),
                listOf(SideEffect.Upsert(moved))
            )
        } else {
            // Any other key ends the nudge, saving it and recording one undo entry.
            ToolStateTransition(
                Selection(tool),
                listOf(SideEffect.Save.Existing(globalState.editableAnnotations)),
                listOf(
                    UndoRedoAction.Move(
                        initialAnnotations.unorderedList(),
                        globalState.editableAnnotations.unorderedList(),
                        globalState.editableAnnotations.uids().toList()
                    )
                )
            )
        }
    },
    keyUp = { _, globalState ->
        ToolStateTransition(
            Selection(tool),
            listOf(SideEffect.Save.Existing(globalState.editableAnnotations)),
            listOf(
                UndoRedoAction.Move(
                    initialAnnotations.unorderedList(),
                    globalState.editableAnnotations.unorderedList(),
                    globalState.editableAnnotations.uids().toList()
                )
            )
        )
    },
    tool = tool
)
