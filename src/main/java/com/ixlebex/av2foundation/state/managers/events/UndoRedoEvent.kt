/*
 * Undo and Redo carry a step count that defaults to one; Clear carries nothing.
 */
package com.ixlebex.av2foundation.state.managers.events

sealed class UndoRedoEvent : Event {
    data class Undo(val count: Int = 1) : UndoRedoEvent()
    data class Redo(val count: Int = 1) : UndoRedoEvent()
    data object Clear : UndoRedoEvent()
}
