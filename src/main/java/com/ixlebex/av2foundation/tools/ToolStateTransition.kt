package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.av2foundation.state.managers.undoredo.UndoRedoAction

/**
 * @param nextState The new state for the document engine.
 * @param sideEffects Collection of side effects created by the state transition.
 * @param actions Collection of undoable actions performed as a result of
 *                this transition.
 */
data class ToolStateTransition (
    val nextState: ToolState? = null,
    val sideEffects: List<SideEffect> = listOf(),
    val actions: List<UndoRedoAction> = listOf()
) {
    /**
     * Wraps one side effect in a list. Actions stay empty, so this shortcut cannot record an
     * undoable action.
     */
    constructor(nextState: ToolState?, sideEffect: SideEffect) : this(
        nextState = nextState,
        sideEffects = listOf(sideEffect)
    )
}
