/*
 * Bundles the result of one palette step: an optional next Palette, plus lists of side effects,
 * undo/redo actions and cascading events, each empty by default.
 */
package com.ixlebex.av2foundation.state.managers.palette

import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.av2foundation.state.managers.events.Event
import com.ixlebex.av2foundation.state.managers.undoredo.UndoRedoAction

data class PaletteTransition(
    val nextState: Palette? = null,
    val sideEffects: List<SideEffect> = emptyList(),
    val actions: List<UndoRedoAction> = emptyList(),
    val cascadingEvents: List<Event> = emptyList()
)
