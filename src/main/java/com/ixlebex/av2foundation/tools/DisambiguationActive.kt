/*
 * Taps go to processTap, the force-pan key enters ClientForcePan holding a fresh
 * DisambiguationActive, and exiting requests disambiguation.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.state.SideEffect

internal class DisambiguationActive(tool: Tool) : ToolState(
    tap = { pointerEvent, globalState ->
        processTap(pointerEvent, globalState, tool)
    },
    keyDown = onKeyTo(ForcePanKey) { ClientForcePan(DisambiguationActive(tool)) },
    beforeExit = { listOf(SideEffect.Disambiguate()) },
    tool = tool
)
