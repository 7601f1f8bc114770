package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.MoveEdit
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.geometry.Vector

/**
 * The user is dragging an issue draft before placing it.
 */
internal class DraggingIssueDraft(
    tool: BoundAnnotationTool,
    val lastPointerPosition: Vector,
    val stampDraft: PgbsAnnotation
) : ToolState(
    pointerMove = { pointerEvent, _ ->
        val dragDelta = pointerEvent.position - lastPointerPosition
        val updatedDraft = stampDraft.applyEdit(MoveEdit(dragDelta))
        ToolStateTransition(
            nextState = DraggingIssueDraft(tool, pointerEvent.position, updatedDraft),
            sideEffects = upsertEffects(updatedDraft)
        )
    },
    pointerUp = pointerTo { IssueDraftPlacementIdle(tool, stampDraft) },
    beforeExit = { discard(stampDraft) },
    tool = tool
)
