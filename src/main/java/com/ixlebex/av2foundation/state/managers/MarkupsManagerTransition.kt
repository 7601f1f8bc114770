package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.av2foundation.state.managers.events.Event
import com.ixlebex.av2foundation.state.managers.undoredo.UndoRedoAction

/**
 * The result of a transition function call.
 *
 * @property nextState a possibly-updated state.
 * @property sideEffects a list of async work to be performed.
 * @property actions a list of UndoRedoActions
 * @property cascadingEvents a list of follow-up events
 */
data class MarkupsManagerTransition(
    val nextState: MarkupsManager? = null,
    val sideEffects: List<SideEffect> = emptyList(),
    val actions: List<UndoRedoAction> = emptyList(),
    val cascadingEvents: List<Event> = emptyList()
)
