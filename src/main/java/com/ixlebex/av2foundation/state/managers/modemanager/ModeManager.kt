/*
 * Keeps the selected mode immutable, turning mode events into a ModeTransition that carries the
 * next manager, the side effects and the follow-up events.
 */
package com.ixlebex.av2foundation.state.managers.modemanager

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.managers.events.ModeEvent
import com.ixlebex.av2foundation.state.managers.events.ToolEvent
import com.ixlebex.av2foundation.tools.Tools

data class ModeManager internal constructor(val selectedMode: Mode = Mode.Standard) {
    internal fun event(event: ModeEvent, globalState: GlobalState): ModeTransition {
        return when (event) {
            is ModeEvent.SetMode -> setMode(event.mode as Mode, globalState)
        }
    }

    /**
     * A different mode runs the old mode's exit effects before the new mode's enter effects, and
     * always cascades a switch to the selection tool.
     */
    private fun setMode(newMode: Mode, globalState: GlobalState): ModeTransition {
        return when (newMode) {
            // Picking the already selected mode gives an empty transition: no next state, no
            // effects, no events.
            selectedMode -> ModeTransition()
            else -> ModeTransition(
                copy(newMode),
                selectedMode.behavior.onExit(globalState) +
                        newMode.behavior.onEnter(globalState),
                listOf(
                    ToolEvent.ChangeTool(
                        tool = Tools.selection
                    )
                )
            )
        }
    }
}
