/*
 * Models one state of an interactive tool. Each pointer, key and focus handler takes the event and
 * the GlobalState and returns a ToolStateTransition carrying an optional next state, side effects
 * and undoable actions. Unset handlers default to no-ops whose transition has a null next state
 * and empty lists. While the state is active, the scene and hit node builders return null unless
 * supplied.
 */
@file:JvmName("ToolStateKt")
@file:JvmMultifileClass

package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.scene.HitNode
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.SideEffect

/**
 * The function type itself is nullable, so a state can hold no exit hook at all; the default,
 * noSideEffects, is non-null and returns an empty list.
 */
typealias BeforeExitFn = ((ToolState) -> List<SideEffect>)?

abstract class ToolState(
    /* State change handlers */
    val pointerMove: (event: PointerEvent, state: GlobalState) -> ToolStateTransition = noOpVector,
    val pointerDown: (event: PointerEvent, state: GlobalState) -> ToolStateTransition = noOpVector,
    val pointerUp: (event: PointerEvent, state: GlobalState) -> ToolStateTransition = noOpVector,
    val tap: (event: PointerEvent, state: GlobalState) -> ToolStateTransition = noOpVector,
    val keyDown: (event: KeyEvent, state: GlobalState) -> ToolStateTransition = noOpChar,
    val keyUp: (event: KeyEvent, state: GlobalState) -> ToolStateTransition = noOpChar,
    val loseFocus: () -> ToolStateTransition = noOp,

    /* Actions taken on leaving this state */
    val beforeExit: BeforeExitFn = noSideEffects,

    /* Nodes shown on scene while this state is active */
    val makeSceneNodes: (GlobalState) -> List<SceneNode>? = { _ -> null },
    val makeHitNodes: (GlobalState) -> List<HitNode>? = { _ -> null },

    /* Markup being drawn while this state is active */
    val inProgressMarkup: PgbsAnnotation? = null,

    open val tool: Tool
)
