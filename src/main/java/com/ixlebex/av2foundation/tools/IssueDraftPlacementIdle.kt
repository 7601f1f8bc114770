/*
 * Waits for a press to place an issue draft. The press creates an annotation at the pointer,
 * upserts it and moves to DraggingIssueDraft. Exiting this state discards any pending stampDraft.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

class IssueDraftPlacementIdle(
    tool: BoundAnnotationTool,
    val stampDraft: PgbsAnnotation? = null
) : ToolState(
    pointerDown = { pointerEvent, globalState ->
        val pgbsAnnotation =
            stampDraft?.let {
                val annotation = createAnnotation(pointerEvent, tool, true, globalState)
                // Reuses the existing draft's uid, so the new annotation carries that draft's
                // identity.
                annotation.copy(uid = it.uid)
            }
                ?: createAnnotation(pointerEvent, tool, true, globalState)

        ToolStateTransition(
            DraggingIssueDraft(tool, pointerEvent.position, pgbsAnnotation),
            upsertEffects(pgbsAnnotation)
        )
    },
    keyDown = onKeyTo(forcePanKey) { ClientForcePan(IssueDraftPlacementIdle(tool, stampDraft)) },
    beforeExit = { _ -> stampDraft?.let { discard(it) } ?: emptyList() },
    tool = tool)
