package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.state.SideEffect

/**
 * The user is dragging a previously placed stamp.
 */
internal class DraggingStamp(
    private val stamp: PgbsAnnotation,
    private val currentPointerPosition: Vector,
    tool: StampTool
) : ToolState(
    pointerMove = { pointerEvent, _ ->
        val dragDelta = pointerEvent.position - currentPointerPosition
        val newStamp = stamp.copy(transform = stamp.transform * Matrix.translate(dragDelta))
        ToolStateTransition(
            DraggingStamp(newStamp, pointerEvent.position, tool),
            SideEffect.Upsert(AnnotationSet.from(newStamp))
        )
    },
    pointerUp = { _, _ -> ToolStateTransition(nextState = Selection()) },
    tool = tool
)
