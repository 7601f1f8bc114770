/*
 * Places stamps from a template. Each pointer move rebuilds this state with the latest position,
 * so a preview stamp follows the pointer. A press upserts a stamp centred at the pointer and
 * starts DraggingStamp, while a tap upserts one and goes to Selection. Every stamp is built fresh
 * through stampCenteredAtPosition.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.stamps.PopulatedTemplate
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.state.SideEffect

/**
 * currentPointerPosition stays null until the first move, so no preview is drawn before then.
 */
class IdleStampTool(
    private val template: PopulatedTemplate,
    private val currentPointerPosition: Vector? = null,
    override val tool: StampTool = StampTool(template)
) : ToolState(
    pointerMove = { pointerEvent, _ ->
        ToolStateTransition(IdleStampTool(template, pointerEvent.position))
    },
    pointerDown = { pointerEvent, globalState ->
        val annotation = stampCenteredAtPosition(template, globalState, pointerEvent.position)
        ToolStateTransition(
            DraggingStamp(annotation, pointerEvent.position, tool),
            SideEffect.Upsert(AnnotationSet.from(annotation))
        )
    },
    tap = { pointerEvent, globalState ->
        val annotation = stampCenteredAtPosition(template, globalState, pointerEvent.position)
        ToolStateTransition(
            Selection(),
            SideEffect.Upsert(AnnotationSet.from(annotation))
        )
    },
    // Preview of the stamp under the pointer, if the pointer position is known
    makeSceneNodes = { globalState ->
        currentPointerPosition?.let {
            listOf(stampCenteredAtPosition(template, globalState, it).toSceneGroup(globalState.screenContext, false))
        } ?: emptyList()
    },
    tool = tool
)
