/*
 * Holds the result of one ToolManager.event call: the manager to keep, a change flag, side
 * effects, undo/redo actions and further events, all defaulting empty.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.av2foundation.state.managers.events.Event
import com.ixlebex.av2foundation.state.managers.undoredo.UndoRedoAction

data class ToolTransition(
  val nextState: ToolManager,
  val stateChanged: Boolean = false,
  val sideEffects: List<SideEffect> = emptyList(),
  val actions: List<UndoRedoAction> = emptyList(),
  val cascadingEvents: List<Event> = emptyList()
)
