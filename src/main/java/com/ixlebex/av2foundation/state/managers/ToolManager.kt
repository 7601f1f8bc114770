/*
 * Routes each tool event to the active ToolState and wraps the outcome in a ToolTransition that
 * carries an updated ToolManager copy. Pointer, key and focus events go to the tool state, and
 * handleToolStateTransition converts its ToolStateTransition. Tool changes and setting events
 * replace one field through copy. The manager is immutable, so callers must keep each transition's
 * nextState for the next event, or the change is lost.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.state.managers.palette.Palette
import com.ixlebex.av2foundation.state.CreateContext
import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.scpt
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.managers.events.ToolEvent
import com.ixlebex.av2foundation.tools.Selection
import com.ixlebex.av2foundation.tools.ToolState
import com.ixlebex.av2foundation.tools.ToolStateTransition
import com.ixlebex.av2foundation.tools.Tools

/**
 * Defaults are the selection tool, zero hit tolerances, 12-point handles, no create hook, and
 * markup that is always editable.
 */
data class ToolManager(
  val toolState: ToolState = Selection(Tools.selection),
  val bodyHitTolerance: ScreenPoints = 0.scpt,
  val handleHitTolerance: ScreenPoints = 0.scpt,
  val handleSize: ScreenPoints = 12.scpt,
  val beforeCreate: ((palette: Palette) -> CreateContext)? = null,
  val canEditMarkup: (PgbsAnnotation) -> Boolean = { true }
) {
  companion object {
    fun default() = ToolManager()
  }

  fun event(event: ToolEvent, globalState: GlobalState): ToolTransition {
    return when (event) {
      is ToolEvent.Pointer.Down -> {
        val result = toolState.pointerDown(event.pointerEvent, globalState)
        handleToolStateTransition(result)
      }
      is ToolEvent.Pointer.Move -> {
        val result = toolState.pointerMove(event.pointerEvent, globalState)
        handleToolStateTransition(result)
      }
      is ToolEvent.Pointer.Up -> {
        val result = toolState.pointerUp(event.pointerEvent, globalState)
        handleToolStateTransition(result)
      }
      is ToolEvent.Pointer.Tap -> {
        val result = toolState.tap(event.pointerEvent, globalState)
        handleToolStateTransition(result)
      }
      is ToolEvent.KeyDown -> {
        val result = toolState.keyDown(event.keyEvent, globalState)
        handleToolStateTransition(result)
      }
      is ToolEvent.KeyUp -> {
        val result = toolState.keyUp(event.keyEvent, globalState)
        handleToolStateTransition(result)
      }
      is ToolEvent.LoseFocus -> {
        handleToolStateTransition(toolState.loseFocus())
      }
      is ToolEvent.ChangeTool -> {
        // The locked flag from the event is passed through to Tools.getToolState.
        val newToolState = Tools.getToolState(event.tool, event.locked)
        // The beforeExit hook is called on this instance's current tool state and receives the new
        // one. A null hook gives no side effects. stateChanged stays false here.
        ToolTransition(
          copy(toolState = newToolState),
          sideEffects = toolState.beforeExit?.invoke(newToolState) ?: emptyList()
        )
      }
      is ToolEvent.SetCanEditMarkup -> {
        // Setting events only copy one field and return no side effects or actions.
        ToolTransition(this.copy(canEditMarkup = event.canEditMarkup))
      }
      is ToolEvent.SetBeforeCreate -> {
        ToolTransition(this.copy(beforeCreate = event.beforeCreate))
      }
      is ToolEvent.SetHandleSize -> {
        ToolTransition(this.copy(handleSize = event.handleSize))
      }
    }
  }

  private fun handleToolStateTransition(toolStateTransition: ToolStateTransition): ToolTransition {
    // A null nextState keeps the current tool state and returns this unchanged, but its side
    // effects and actions are still passed on.
    val newToolState = toolStateTransition.nextState
    // stateChanged needs both a new state and side effects. For example, a new state with an empty
    // side-effect list yields false.
    return ToolTransition(
      if (newToolState != null) copy(toolState = newToolState) else this,
      newToolState != null && toolStateTransition.sideEffects.isNotEmpty(),
      toolStateTransition.sideEffects,
      toolStateTransition.actions
    )
  }
}
