/*
 * Declares an abstract tool state that takes the same event handlers, node builders, in-progress
 * markup and tool as ToolState and forwards them positionally to its constructor, where loseFocus
 * comes before beforeExit. Handlers default to no-ops and builders to null, so a subclass passes
 * only what it needs, plus the required tool.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.scene.HitNode
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.SideEffect

/**
 * A [ToolState] defined by a client, which knows the [ToolState] it was entered from.
 */
abstract class ClientToolState(
    pointerMove: (PointerEvent, GlobalState) -> ToolStateTransition = noOpVector,
    pointerDown: (PointerEvent, GlobalState) -> ToolStateTransition = noOpVector,
    pointerUp: (PointerEvent, GlobalState) -> ToolStateTransition = noOpVector,
    tap: (PointerEvent, GlobalState) -> ToolStateTransition = noOpVector,
    keyDown: (KeyEvent, GlobalState) -> ToolStateTransition = noOpChar,
    keyUp: (KeyEvent, GlobalState) -> ToolStateTransition = noOpChar,
    beforeExit: ((ToolState) -> List<SideEffect>)? = noSideEffects,
    loseFocus: () -> ToolStateTransition = noOp,
    makeSceneNodes: (GlobalState) -> List<SceneNode>? = { _ -> null },
    makeHitNodes: (GlobalState) -> List<HitNode>? = { _ -> null },
    inProgressMarkup: PgbsAnnotation? = null,
    tool: Tool
) : ToolState(
    pointerMove, pointerDown, pointerUp, tap, keyDown, keyUp, loseFocus, beforeExit, makeSceneNodes, makeHitNodes,
    inProgressMarkup, tool
) {
    // Every concrete subclass must supply this; this class only declares it and never reads it.
    abstract val previousState: ToolState
}
