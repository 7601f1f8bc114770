/*
 * Bundles the outcome of an undo/redo step: an optional next manager, side effects and cascading
 * events.
 */
package com.ixlebex.av2foundation.state.managers.undoredo

import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.av2foundation.state.managers.events.Event

/**
 * Every field has a default: null or an empty list.
 */
data class UndoRedoTransition(
    val nextState: UndoRedoManager? = null,
    val sideEffects: List<SideEffect> = emptyList(),
    val cascadingEvents: List<Event> = emptyList()
)
